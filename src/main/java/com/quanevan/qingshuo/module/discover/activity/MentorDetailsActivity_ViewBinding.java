/*
 * Connects the mentor details screen's layout to a MentorDetailsActivity by looking up each view
 * by resource id, casting it to the declared widget type and storing it in the activity's fields.
 * Seventeen of those views also get debounced click listeners: three forward the tapped view to
 * onClickedPop and fourteen to onClicked. References to those clickable views are kept in this
 * object so that unbind can later detach their listeners. Construction must happen once the
 * activity's content is in place, and unbind may run only once, after which every bound field of
 * the activity is null.
 */
package com.quanevan.qingshuo.module.discover.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.view.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MentorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled in unbind, and a null value is how a second unbind call
   * is detected.
   */
  private MentorDetailsActivity target;

  /**
   * Views that have click listeners are held here, separately from the activity's fields. Four of
   * them (private chat, order, pour back and bottom pour) have no activity field at all, so these
   * references are the only way unbind can reach them.
   */
  private View imgMentorVoiceView;

  private View tvCaseNumberView;

  private View tvRepurchaseNumberView;

  private View tvAverageNumberView;

  private View tvAlbumMoreView;

  private View tvProgrammeMoreView;

  private View tvEvaluateMoreView;

  private View tvQADynamicMoreView;

  private View tvDynamicMoreView;

  private View tvJournalMoreView;

  private View imgBackView;

  private View tvMentorSearchMoreView;

  private View pourCallView;

  private View tvMentorPrivateChatView;

  private View tvMentorOrderView;

  private View tvPourBackView;

  private View rlBottomPourView;

  /**
   * Binds against the activity's whole window, so it belongs on the main thread after the content
   * view has been set. Otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public MentorDetailsActivity_ViewBinding(MentorDetailsActivity target) {
    // The decor view is the root of the window's view tree, so any id inflated into the activity's
    // content can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Uses source as the root for every lookup. Each find or cast that fails throws an
   * IllegalStateException naming the field or method from its description string. Lookups run in
   * order, so a failure partway through leaves later fields unset and later listeners unattached.
   */
  @UiThread
  public MentorDetailsActivity_ViewBinding(final MentorDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener, so the same instance gets both.
    View view;
    target.llBgContainer = Utils.findRequiredViewAsType(source, R.id.ll_bg_container, "field 'llBgContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MonitorNestedScrollView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", PFMTextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.viewWindow = Utils.findRequiredView(source, R.id.view_window, "field 'viewWindow'");
    // The description names both the field and the handler, so a missing img_mentor_voice view is
    // reported against both uses.
    view = Utils.findRequiredView(source, R.id.img_mentor_voice, "field 'imgMentorVoice' and method 'onClicked'");
    // castView checks the found view against SoundTeacherLeavingMessageNormalView and throws if
    // the layout holds a different class.
    target.imgMentorVoice = Utils.castView(view, R.id.img_mentor_voice, "field 'imgMentorVoice'", SoundTeacherLeavingMessageNormalView.class);
    imgMentorVoiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClicked once. p0 is the clicked view, which lets a single handler
    // serve many views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", PFMTextView.class);
    target.imgMentorSex = Utils.findRequiredViewAsType(source, R.id.img_mentor_sex, "field 'imgMentorSex'", TUIImageView.class);
    target.imgMentorStatus = Utils.findRequiredViewAsType(source, R.id.img_mentor_status, "field 'imgMentorStatus'", ImageView.class);
    target.tvMentorPosition = Utils.findRequiredViewAsType(source, R.id.tv_mentor_position, "field 'tvMentorPosition'", TextView.class);
    target.imgMentorEvaluateStar = Utils.findRequiredViewAsType(source, R.id.img_mentor_evaluate_star, "field 'imgMentorEvaluateStar'", TRatingbar.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.tvMentorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_mentor_introduction, "field 'tvMentorIntroduction'", TextView.class);
    // The case, repurchase and average number views all route to onClickedPop rather than
    // onClicked. That handler receives the tapped view to tell the three apart.
    view = Utils.findRequiredView(source, R.id.tv_case_number, "field 'tvCaseNumber' and method 'onClickedPop'");
    target.tvCaseNumber = Utils.castView(view, R.id.tv_case_number, "field 'tvCaseNumber'", PFMTextView.class);
    tvCaseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber' and method 'onClickedPop'");
    target.tvRepurchaseNumber = Utils.castView(view, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber'", PFMTextView.class);
    tvRepurchaseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_average_number, "field 'tvAverageNumber' and method 'onClickedPop'");
    target.tvAverageNumber = Utils.castView(view, R.id.tv_average_number, "field 'tvAverageNumber'", PFMTextView.class);
    tvAverageNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    // Field names differ from their ids here. tvService is bound to tv_service_number,
    // tvConsultation to tv_service_time and tvMentorStar to tv_user_comment, so layout edits must
    // follow the ids, not the field names.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvService'", PFMTextView.class);
    target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvConsultation'", PFMTextView.class);
    target.tvMentorStar = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvMentorStar'", TextView.class);
    target.llAlbumContainer = Utils.findRequiredViewAsType(source, R.id.ll_album_container, "field 'llAlbumContainer'", LinearLayout.class);
    target.rlAlbum = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rlAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_album_more, "field 'tvAlbumMore' and method 'onClicked'");
    target.tvAlbumMore = Utils.castView(view, R.id.tv_album_more, "field 'tvAlbumMore'", TextView.class);
    tvAlbumMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llProgrammeContainer = Utils.findRequiredViewAsType(source, R.id.ll_programme_container, "field 'llProgrammeContainer'", LinearLayout.class);
    // rvProgramme, rvIntroduction, rvEvaluate, rvDynamic and rvJournal are cast to
    // DisableRecyclerView, while rlLabel, rlAlbum and rvQADynamic use the plain RecyclerView. The
    // layout must use the matching classes or the cast throws.
    target.rvProgramme = Utils.findRequiredViewAsType(source, R.id.rv_programme, "field 'rvProgramme'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_programme_more, "field 'tvProgrammeMore' and method 'onClicked'");
    target.tvProgrammeMore = Utils.castView(view, R.id.tv_programme_more, "field 'tvProgrammeMore'", TextView.class);
    tvProgrammeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.rvIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rvIntroduction'", DisableRecyclerView.class);
    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_mentor_container, "field 'llCommentContainer'", LinearLayout.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore' and method 'onClicked'");
    target.tvEvaluateMore = Utils.castView(view, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
    tvEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llQADynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_qa_dynamic_container, "field 'llQADynamicContainer'", LinearLayout.class);
    target.rvQADynamic = Utils.findRequiredViewAsType(source, R.id.rv_qa_dynamic, "field 'rvQADynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore' and method 'onClicked'");
    target.tvQADynamicMore = Utils.castView(view, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore'", TextView.class);
    tvQADynamicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llDynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'llDynamicContainer'", LinearLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_more, "field 'tvDynamicMore' and method 'onClicked'");
    target.tvDynamicMore = Utils.castView(view, R.id.tv_dynamic_more, "field 'tvDynamicMore'", TextView.class);
    tvDynamicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llJournalContainer = Utils.findRequiredViewAsType(source, R.id.ll_journal_container, "field 'llJournalContainer'", LinearLayout.class);
    target.rvJournal = Utils.findRequiredViewAsType(source, R.id.rv_journal, "field 'rvJournal'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_journal_more, "field 'tvJournalMore' and method 'onClicked'");
    target.tvJournalMore = Utils.castView(view, R.id.tv_journal_more, "field 'tvJournalMore'", TextView.class);
    tvJournalMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The title bar container is bound without a listener. Only imgBack and tvMentorSearchMore
    // inside the header area react to taps.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore' and method 'onClicked'");
    target.tvMentorSearchMore = Utils.castView(view, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore'", TUITextView.class);
    tvMentorSearchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // pourContainer is a TUIRelativeLayout, and pourCall is cast to TUIImageView even though its
    // id is named like a text view.
    target.pourContainer = Utils.findRequiredViewAsType(source, R.id.trl_pour_container, "field 'pourContainer'", TUIRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pour_call, "field 'pourCall' and method 'onClicked'");
    target.pourCall = Utils.castView(view, R.id.tv_pour_call, "field 'pourCall'", TUIImageView.class);
    pourCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
    target.pourPrice = Utils.findRequiredViewAsType(source, R.id.tv_pour_price, "field 'pourPrice'", PFMTextView.class);
    target.pourTime = Utils.findRequiredViewAsType(source, R.id.tv_pour_time, "field 'pourTime'", TextView.class);
    // showView is bound as a plain View with no cast, so any widget class with this id is
    // accepted.
    target.showView = Utils.findRequiredView(source, R.id.showView, "field 'showView'");
    target.llBottomOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_container, "field 'llBottomOrderContainer'", FrameLayout.class);
    target.llBottomPourContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pour_container, "field 'llBottomPourContainer'", LinearLayout.class);
    target.imgBottomPourStatus = Utils.findRequiredViewAsType(source, R.id.img_bottom_pour_status, "field 'imgBottomPourStatus'", TUIImageView.class);
    target.tvBottomPourStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pour_status, "field 'tvBottomPourStatus'", TextView.class);
    // These four views are required for their click handlers only. The description mentions just
    // the method, and the activity never receives a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_mentor_private_chat, "method 'onClicked'");
    tvMentorPrivateChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mentor_order, "method 'onClicked'");
    tvMentorOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pour_back, "method 'onClicked'");
    tvPourBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // rl_bottom_pour is clickable as a whole, while its status image and text, bound above as
    // separate fields, have no listeners of their own.
    view = Utils.findRequiredView(source, R.id.rl_bottom_pour, "method 'onClicked'");
    rlBottomPourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that this.target can be nulled before the activity's fields
    // are cleared. A second call, or a call from another path during clearing, then fails at the
    // check below.
    MentorDetailsActivity target = this.target;
    // Calling unbind twice is an error, not a no-op. For example, a second call from a teardown
    // path throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the widgets be collected even while the activity object lives on.
    // Code in the activity that touches these fields after unbind will hit a NullPointerException.
    target.llBgContainer = null;
    target.scrollView = null;
    target.titleToolBar = null;
    target.imgHeader = null;
    target.viewWindow = null;
    target.imgMentorVoice = null;
    target.tvMentorName = null;
    target.imgMentorSex = null;
    target.imgMentorStatus = null;
    target.tvMentorPosition = null;
    target.imgMentorEvaluateStar = null;
    target.rlLabel = null;
    target.tvMentorIntroduction = null;
    target.tvCaseNumber = null;
    target.tvRepurchaseNumber = null;
    target.tvAverageNumber = null;
    target.tvService = null;
    target.tvConsultation = null;
    target.tvMentorStar = null;
    target.llAlbumContainer = null;
    target.rlAlbum = null;
    target.tvAlbumMore = null;
    target.llProgrammeContainer = null;
    target.rvProgramme = null;
    target.tvProgrammeMore = null;
    target.rvIntroduction = null;
    target.llCommentContainer = null;
    target.rvEvaluate = null;
    target.tvEvaluateMore = null;
    target.llQADynamicContainer = null;
    target.rvQADynamic = null;
    target.tvQADynamicMore = null;
    target.llDynamicContainer = null;
    target.rvDynamic = null;
    target.tvDynamicMore = null;
    target.llJournalContainer = null;
    target.rvJournal = null;
    target.tvJournalMore = null;
    target.titleLayout = null;
    target.imgBack = null;
    target.tvMentorSearchMore = null;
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

    // Each anonymous listener captures the final target parameter, so a view that outlives the
    // binding would keep the activity reachable. Clearing the listener breaks that link, and
    // nulling the stored view releases the view itself.
    imgMentorVoiceView.setOnClickListener(null);
    imgMentorVoiceView = null;
    tvCaseNumberView.setOnClickListener(null);
    tvCaseNumberView = null;
    tvRepurchaseNumberView.setOnClickListener(null);
    tvRepurchaseNumberView = null;
    tvAverageNumberView.setOnClickListener(null);
    tvAverageNumberView = null;
    tvAlbumMoreView.setOnClickListener(null);
    tvAlbumMoreView = null;
    tvProgrammeMoreView.setOnClickListener(null);
    tvProgrammeMoreView = null;
    tvEvaluateMoreView.setOnClickListener(null);
    tvEvaluateMoreView = null;
    tvQADynamicMoreView.setOnClickListener(null);
    tvQADynamicMoreView = null;
    tvDynamicMoreView.setOnClickListener(null);
    tvDynamicMoreView = null;
    tvJournalMoreView.setOnClickListener(null);
    tvJournalMoreView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvMentorSearchMoreView.setOnClickListener(null);
    tvMentorSearchMoreView = null;
    pourCallView.setOnClickListener(null);
    pourCallView = null;
    // These last four views exist only here. Skipping their reset would leave their listeners, and
    // through them the activity, attached after unbind.
    tvMentorPrivateChatView.setOnClickListener(null);
    tvMentorPrivateChatView = null;
    tvMentorOrderView.setOnClickListener(null);
    tvMentorOrderView = null;
    tvPourBackView.setOnClickListener(null);
    tvPourBackView = null;
    rlBottomPourView.setOnClickListener(null);
    rlBottomPourView = null;
  }
}
