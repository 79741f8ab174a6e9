/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up each
 * required id under the given root, stores the typed views in the fragment's fields, and wires
 * twenty-five clickable views to the fragment's single onViewClicked(View) handler. It also keeps
 * each clickable view in this binding's own View fields, so that unbind can later detach its
 * listener. The constructor must run with the fragment's root view before the fragment reads its
 * view fields. unbind may run only once afterwards; a second call throws.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Stored as a plain View because no cast is requested here. The other field lookups also check
    // the view's type.
    target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
    // findRequiredViewAsType both finds and casts. The element with R.id.image must therefore be a
    // RoundedImageView, or binding fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TUITextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", AppCompatTextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    // Reused scratch variable. For each clickable id it holds the found view just long enough to
    // cast it, remember it in this binding and attach the listener.
    View view;
    // This view is found once and used for both a fragment field and a click binding, which is why
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'btnFans' and method 'onViewClicked'");
    target.btnFans = Utils.castView(view, R.id.tv_fans, "field 'btnFans'", TextView.class);
    // The binding keeps its own reference because unbind nulls target.btnFans before it removes
    // this listener.
    fansView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick. The anonymous class captures the final target parameter, so the view refers to the
    // fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click binding in this constructor forwards to this same handler with the clicked
        // view. That view is the only thing that tells the sources apart.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.tv_follow, "field 'btnFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'btnDynamic' and method 'onViewClicked'");
    target.btnDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'btnDynamic'", TextView.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views get fields but no listeners, so unbind only nulls them.
    target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
    target.tvVipText = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vip_open, "field 'imgVipBtn' and method 'onViewClicked'");
    target.imgVipBtn = Utils.castView(view, R.id.img_vip_open, "field 'imgVipBtn'", ImageView.class);
    vipOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlCouponContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_container, "field 'rlCouponContainer'", RelativeLayout.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_privacy, "field 'imgPrivacy' and method 'onViewClicked'");
    target.imgPrivacy = Utils.castView(view, R.id.img_privacy, "field 'imgPrivacy'", ImageView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound for clicks only: the fragment gets no field for this view, so vipContainerView is the
    // only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.rl_vip_container, "method 'onViewClicked'");
    vipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_reward, "method 'onViewClicked'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "method 'onViewClicked'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assessment, "method 'onViewClicked'");
    assessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_history, "method 'onViewClicked'");
    playHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_subscribe, "method 'onViewClicked'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_gift, "method 'onViewClicked'");
    courseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_join, "method 'onViewClicked'");
    applyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_set, "method 'onViewClicked'");
    systemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_layout, "method 'onViewClicked'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The ll_ containers below are clickable views separate from the tv_ texts bound above. Both
    // route to the same handler, so each reaches onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    dynamicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset, "method 'onViewClicked'");
    assetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Stored under testUsedView although the id is tv_chat; unbind detaches this listener through
    // that field.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    testUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Last click binding. If any earlier lookup threw, this listener and the views after the
    // failure are never set up.
    view = Utils.findRequiredView(source, R.id.tv_exchange_center, "method 'onViewClicked'");
    exchangeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * May be called at most once, after the constructor has completed. Afterwards every fragment
   * field set by the constructor is null, so the fragment must not read them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // On a second call target is already null, so the method throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment first; the rest of the method works through
    // the local copy.
    this.target = null;

    // Only fields the constructor set on the fragment are nulled here. Click-only views such as
    // the VIP container never had a fragment field.
    target.statusFakeView = null;
    target.image = null;
    target.loginLayout = null;
    target.tvNickname = null;
    target.tvId = null;
    target.userInfoLayout = null;
    target.btnFans = null;
    target.btnFollow = null;
    target.btnDynamic = null;
    target.imgVipIcon = null;
    target.tvVipText = null;
    target.imgVipBtn = null;
    target.rlCouponContainer = null;
    target.tvCouponNumber = null;
    target.imgPrivacy = null;

    // Removing each listener drops the anonymous class, and with it the view's path back to the
    // fragment. The binding's own reference is cleared next.
    fansView.setOnClickListener(null);
    fansView = null;
    followView.setOnClickListener(null);
    followView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    vipOpenView.setOnClickListener(null);
    vipOpenView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    vipContainerView.setOnClickListener(null);
    vipContainerView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    assessmentView.setOnClickListener(null);
    assessmentView = null;
    playHistoryView.setOnClickListener(null);
    playHistoryView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    courseGiftView.setOnClickListener(null);
    courseGiftView = null;
    applyJoinView.setOnClickListener(null);
    applyJoinView = null;
    systemSetView.setOnClickListener(null);
    systemSetView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    dynamicLayoutView.setOnClickListener(null);
    dynamicLayoutView = null;
    assetView.setOnClickListener(null);
    assetView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    testUsedView.setOnClickListener(null);
    testUsedView = null;
    exchangeCenterView.setOnClickListener(null);
    exchangeCenterView = null;
  }

  /**
   * Clickable views remembered only so unbind can remove their listeners. Each is assigned in the
   * constructor and nulled in unbind.
   */
  public View fansView;

  public View followView;

  public View dynamicView;

  public View vipOpenView;

  public View privacyView;

  public View vipContainerView;

  public View orderView;

  public View rewardView;

  public View courseView;

  public View questionView;

  public View assessmentView;

  public View playHistoryView;

  public View subscribeView;

  public View downloadView;

  public View courseGiftView;

  public View applyJoinView;

  public View systemSetView;

  public View userLayoutView;

  public View fansLayoutView;

  public View followLayoutView;

  public View dynamicLayoutView;

  public View assetView;

  public View couponView;

  /**
   * Holds the view found for R.id.tv_chat.
   */
  public View testUsedView;

  /**
   * Last of the listener-holding fields; it pairs with the R.id.tv_exchange_center binding.
   */
  public View exchangeCenterView;
}
