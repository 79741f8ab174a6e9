/*
 * Connects MineFragmentV2's view fields and click handling to an inflated layout, using
 * ButterKnife's Unbinder contract. The constructor looks up every required view under source by
 * resource id. It stores the 15 typed ones in the fragment's fields. It attaches a
 * DebouncingOnClickListener to 21 views, and each listener forwards to the single
 * target.onViewClicked. Each clicked view is also kept in this object's own fields so that unbind
 * can detach the listeners later. unbind can run only once per instance: it clears the fragment's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MineFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null then acts as the marker that
   * the bindings are already cleared.
   */
  private MineFragmentV2 target;

  /**
   * Each of these 21 fields holds a view that received a click listener. They are kept only so
   * unbind can remove those listeners, because several of the views have no matching field in the
   * fragment.
   */
  private View fansClickView;
  private View followClickView;
  private View dynamicClickView;
  private View vipBtnClickView;
  private View privacyClickView;
  private View vipContainerClickView;
  private View orderClickView;
  private View rewardClickView;
  private View courseClickView;
  private View questionClickView;
  private View playHistoryClickView;
  private View subscribeClickView;
  private View downloadClickView;
  private View courseGiftClickView;
  private View applyJoinClickView;
  private View systemSetClickView;
  private View userLayoutClickView;
  private View assetClickView;
  private View couponClickView;
  private View testUsedClickView;
  private View exchangeCenterClickView;

  /**
   * Must run on the UI thread with source as the fragment's root view. Every lookup is required,
   * so a layout missing any of these ids fails here, and the quoted description string names the
   * field or method in that failure.
   */
  @UiThread
  public MineFragmentV2_ViewBinding(final MineFragmentV2 target, View source) {
    this.target = target;

    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TUITextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", AppCompatTextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    // A single local is reused for each clickable view: look it up, cast it into the fragment
    // field if one exists, remember it for unbind, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_fans, "field 'btnFans' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView, which avoids a second lookup of
    // the same id.
    target.btnFans = Utils.castView(view, R.id.btn_fans, "field 'btnFans'", TextView.class);
    fansClickView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. A fast double tap, even across two different
    // views here, therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the buttons
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'btnDynamic' and method 'onViewClicked'");
    // The field name and the resource id differ here, and only the id decides which view is bound.
    target.btnDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'btnDynamic'", TextView.class);
    dynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are display-only and get no listener, so unbind only nulls them.
    target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
    target.tvVipText = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vip_open, "field 'imgVipBtn' and method 'onViewClicked'");
    target.imgVipBtn = Utils.castView(view, R.id.img_vip_open, "field 'imgVipBtn'", ImageView.class);
    vipBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCouponContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_container, "field 'rlCouponContainer'", RelativeLayout.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_privacy, "field 'imgPrivacy' and method 'onViewClicked'");
    target.imgPrivacy = Utils.castView(view, R.id.img_privacy, "field 'imgPrivacy'", ImageView.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a click listener and no fragment field. They are still
    // required, so each id must exist in the layout even if that view is never shown.
    view = Utils.findRequiredView(source, R.id.rl_vip_container, "method 'onViewClicked'");
    vipContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onViewClicked'");
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_reward, "method 'onViewClicked'");
    rewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "method 'onViewClicked'");
    courseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_question, "method 'onViewClicked'");
    questionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_history, "method 'onViewClicked'");
    playHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_subscribe, "method 'onViewClicked'");
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_download, "method 'onViewClicked'");
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_gift, "method 'onViewClicked'");
    courseGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_join, "method 'onViewClicked'");
    applyJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_set, "method 'onViewClicked'");
    systemSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_layout, "method 'onViewClicked'");
    userLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset, "method 'onViewClicked'");
    assetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon, "method 'onViewClicked'");
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_used, "method 'onViewClicked'");
    testUsedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_center, "method 'onViewClicked'");
    exchangeCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once after construction. Clearing this.target first means a repeated
   * call throws before it touches any listener or field.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping views of a layout it no longer
    // displays, and any later use of them throws NullPointerException instead of updating a
    // detached view.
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

    // Each anonymous listener captures target, so removing it breaks the path from a surviving
    // view back to the fragment. The stored view reference is then dropped as well.
    fansClickView.setOnClickListener(null);
    fansClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    dynamicClickView.setOnClickListener(null);
    dynamicClickView = null;
    vipBtnClickView.setOnClickListener(null);
    vipBtnClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    vipContainerClickView.setOnClickListener(null);
    vipContainerClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    rewardClickView.setOnClickListener(null);
    rewardClickView = null;
    courseClickView.setOnClickListener(null);
    courseClickView = null;
    questionClickView.setOnClickListener(null);
    questionClickView = null;
    playHistoryClickView.setOnClickListener(null);
    playHistoryClickView = null;
    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    courseGiftClickView.setOnClickListener(null);
    courseGiftClickView = null;
    applyJoinClickView.setOnClickListener(null);
    applyJoinClickView = null;
    systemSetClickView.setOnClickListener(null);
    systemSetClickView = null;
    userLayoutClickView.setOnClickListener(null);
    userLayoutClickView = null;
    assetClickView.setOnClickListener(null);
    assetClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    testUsedClickView.setOnClickListener(null);
    testUsedClickView = null;
    exchangeCenterClickView.setOnClickListener(null);
    exchangeCenterClickView = null;
  }
}
