/*
 * Connects a MentorDetailActivity to the views of its layout. The two-argument constructor looks
 * up each required view by resource id under the given root and stores it in one of the activity's
 * fields. It also attaches debounced click listeners, and every one of them forwards to the
 * activity's single onClicked(View), which must tell the clicked view apart itself. Each clickable
 * view is also kept in a field of this binder so that unbind() can detach its listener later.
 * unbind() nulls every activity field and listener, and it may run only once per binding.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.view.MentorDetailAlbumView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailBaseInfoView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailEvaluateView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailHeartView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailInfoView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailJournalView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailProgrammerView;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;

/**
 * 导师详情
 */
public class MentorDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() clears it; unbind() treats null
   * here as "already unbound" and throws on a second call.
   */
  public MentorDetailActivity target;

  /**
   * Clickable views are held here, apart from the activity's own fields, so unbind() can remove
   * each listener. This includes views such as the private-chat and order buttons, which have no
   * field on the activity at all.
   */
  public View tvQADynamicMoreView;
  public View tvDynamicMoreView;
  public View imgBackView;
  public View imgShareView;
  public View pourCallView;
  public View llHeartContainerView;
  public View tvMentorPrivateChatView;
  public View tvMentorOrderView;
  public View imgBackPopView;
  public View tvPourBackView;
  public View rlBottomPourView;

  @UiThread
  public MentorDetailActivity_ViewBinding(MentorDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorDetailActivity_ViewBinding(final MentorDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // absent under the root or the view has a different class. The layout ids and the field types
    // must therefore stay in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", PFMTextView.class);
    target.imgTitleOnLine = Utils.findRequiredViewAsType(source, R.id.img_title_online, "field 'imgTitleOnLine'", ImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    // Fetched as a plain View, so no class check is made for this id.
    target.viewWindow = Utils.findRequiredView(source, R.id.view_window, "field 'viewWindow'");

    target.llMentorDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_mentor_detail_base_info, "field 'llMentorDetailBaseInfo'", MentorDetailBaseInfoView.class);
    target.llMentorDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_mentor_detail_info, "field 'llMentorDetailInfo'", MentorDetailInfoView.class);
    target.llAlbumContainer = Utils.findRequiredViewAsType(source, R.id.ll_album_container, "field 'llAlbumContainer'", MentorDetailAlbumView.class);
    target.llProgrammeContainer = Utils.findRequiredViewAsType(source, R.id.ll_programme_container, "field 'llProgrammeContainer'", MentorDetailProgrammerView.class);

    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_mentor_container, "field 'llCommentContainer'", MentorDetailEvaluateView.class);

    target.llQADynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_qa_dynamic_container, "field 'llQADynamicContainer'", LinearLayout.class);
    target.rvQADynamic = Utils.findRequiredViewAsType(source, R.id.rv_qa_dynamic, "field 'rvQADynamic'", RecyclerView.class);
    // The description names both the field and the handler, so a missing view reports everything
    // that depends on it. The same local variable is reused for each clickable view that follows.
    View view = Utils.findRequiredView(source, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore' and method 'onClicked'");
    target.tvQADynamicMore = Utils.castView(view, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore'", TextView.class);
    tvQADynamicMoreView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs the re-enable step posted after the previous click. A quick double tap
    // on this or any other button below therefore reaches onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        // Passes the clicked view through, so onClicked can branch on its id.
        target.onClicked(finder);
      }
    });

    target.llDynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'llDynamicContainer'", LinearLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_more, "field 'tvDynamicMore' and method 'onClicked'");
    target.tvDynamicMore = Utils.castView(view, R.id.tv_dynamic_more, "field 'tvDynamicMore'", TextView.class);
    tvDynamicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    target.llJournalContainer = Utils.findRequiredViewAsType(source, R.id.ll_journal_container, "field 'llJournalContainer'", MentorDetailJournalView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    target.pourContainer = Utils.findRequiredViewAsType(source, R.id.trl_pour_container, "field 'pourContainer'", TUIRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pour_call, "field 'pourCall' and method 'onClicked'");
    // Cast to TUIImageView whatever the id's prefix suggests, so the element under this id in the
    // layout must be of that class.
    target.pourCall = Utils.castView(view, R.id.tv_pour_call, "field 'pourCall'", TUIImageView.class);
    pourCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
    target.pourPrice = Utils.findRequiredViewAsType(source, R.id.tv_pour_price, "field 'pourPrice'", PFMTextView.class);
    target.pourTime = Utils.findRequiredViewAsType(source, R.id.tv_pour_time, "field 'pourTime'", TextView.class);

    target.showView = Utils.findRequiredView(source, R.id.showView, "field 'showView'");
    target.llBottomOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_container, "field 'llBottomOrderContainer'", FrameLayout.class);
    target.llBottomPourContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pour_container, "field 'llBottomPourContainer'", LinearLayout.class);
    target.imgBottomPourStatus = Utils.findRequiredViewAsType(source, R.id.img_bottom_pour_status, "field 'imgBottomPourStatus'", TUIImageView.class);
    target.tvBottomPourStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pour_status, "field 'tvBottomPourStatus'", TextView.class);
    // Bound both as a typed field and as a click target, so a tap anywhere on this custom view
    // reaches onClicked.
    view = Utils.findRequiredView(source, R.id.ll_heart_container, "field 'llHeartContainer' and method 'onClicked'");
    target.llHeartContainer = Utils.castView(view, R.id.ll_heart_container, "field 'llHeartContainer'", MentorDetailHeartView.class);
    llHeartContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    // From here on the views carry only a click handler and no activity field, so this binder
    // holds the only references used to detach them.
    view = Utils.findRequiredView(source, R.id.tv_mentor_private_chat, "method 'onClicked'");
    tvMentorPrivateChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_mentor_order, "method 'onClicked'");
    tvMentorOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_back_pop, "method 'onClicked'");
    imgBackPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_pour_back, "method 'onClicked'");
    tvPourBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_bottom_pour, "method 'onClicked'");
    rlBottomPourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked(finder);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled below.
    MentorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the exception above even if a later
    // step here throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Any later access
    // to these fields then fails at once with a NullPointerException.
    target.scrollView = null;
    target.titleToolBar = null;
    target.imgTitleOnLine = null;
    target.imgHeader = null;
    target.viewWindow = null;

    target.llMentorDetailBaseInfo = null;
    target.llMentorDetailInfo = null;
    target.llAlbumContainer = null;
    target.llProgrammeContainer = null;
    target.llCommentContainer = null;

    target.llQADynamicContainer = null;
    target.rvQADynamic = null;
    target.tvQADynamicMore = null;
    target.llDynamicContainer = null;
    target.rvDynamic = null;
    target.tvDynamicMore = null;
    target.llJournalContainer = null;
    target.titleLayout = null;
    target.imgBack = null;
    target.imgShare = null;
    target.pourContainer = null;
    target.pourCall = null;
    target.imgVipIcon = null;
    target.pourPrice = null;
    target.pourTime = null;
    target.showView = null;
    target.llBottomOrderContainer = null;
    target.llBottomPourContainer = null;
    target.imgBottomPourStatus = null;
    target.tvBottomPourStatus = null;
    target.llHeartContainer = null;

    // The anonymous listeners capture the activity as their target. Removing them means the views
    // no longer keep the activity reachable.
    tvQADynamicMoreView.setOnClickListener(null);
    tvQADynamicMoreView = null;
    tvDynamicMoreView.setOnClickListener(null);
    tvDynamicMoreView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    pourCallView.setOnClickListener(null);
    pourCallView = null;
    llHeartContainerView.setOnClickListener(null);
    llHeartContainerView = null;
    tvMentorPrivateChatView.setOnClickListener(null);
    tvMentorPrivateChatView = null;
    tvMentorOrderView.setOnClickListener(null);
    tvMentorOrderView = null;
    imgBackPopView.setOnClickListener(null);
    imgBackPopView = null;
    tvPourBackView.setOnClickListener(null);
    tvPourBackView = null;
    rlBottomPourView.setOnClickListener(null);
    rlBottomPourView = null;

  }
}
