/*
 * Connects PourChatRoomAgoraActivity to its layout. It assigns twelve view fields (video
 * containers, loading and background views, the other party's avatar and nickname, the tip, the
 * timer, the action button container and the low-balance container) and wires two click targets to
 * onClicked. img_zoom is both a field and a click target, so it is found once and then cast, while
 * tv_add is a click target only. unbind nulls all twelve fields, detaches both listeners and
 * throws if called twice.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuo.view.PFMTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PourChatRoomAgoraActivity_ViewBinding implements Unbinder {
  public PourChatRoomAgoraActivity target;

  /**
   * Kept separately from target.imgZoom so that unbind can still reach the view to remove its
   * listener.
   */
  public View viewImgZoom;

  public View viewTvAdd;

  @UiThread
  public PourChatRoomAgoraActivity_ViewBinding(PourChatRoomAgoraActivity target) {
    // Lookups use the window decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PourChatRoomAgoraActivity_ViewBinding(PourChatRoomAgoraActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, and its error text names both.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    // castView throws if the view found is not an ImageView, so a layout change to another widget
    // type fails here at bind time.
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    // The debouncing listener ignores quick repeat taps before calling onClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Each required lookup throws on a missing id or a wrong type, so the layout must provide all
    // eleven of these views.
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", PFMTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PFMTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", PourRoomActionButtonContainer.class);
    target.llBalanceLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_balance_less_container, "field 'llBalanceLessContainer'", LinearLayout.class);
    // tv_add has no field, and its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicked'");
    viewTvAdd = view;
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
    PourChatRoomAgoraActivity target = this.target;
    // target is nulled before the fields, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve bound fields are nulled, so the activity no longer holds these views after
    // unbinding.
    target.imgZoom = null;
    target.mLocalContainer = null;
    target.mRemoteContainer = null;
    target.rlSelfContainer = null;
    target.flLoadingContainer = null;
    target.bgImage = null;
    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;
    target.llBalanceLessContainer = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
