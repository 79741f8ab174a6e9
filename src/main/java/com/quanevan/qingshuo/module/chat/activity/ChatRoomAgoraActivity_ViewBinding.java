/*
 * Binds ChatRoomAgoraActivity to its layout. The img_zoom view is both stored in a field and made
 * clickable, btn_back is clickable only, and ten more containers, images and labels are stored as
 * fields. Both clicks call the same no-argument onClicked, so that call alone does not tell the
 * activity which view was tapped. unbind nulls every field, then detaches the two listeners, and
 * throws if it is called twice.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatRoomAgoraActivity_ViewBinding implements Unbinder {
  public ChatRoomAgoraActivity target;

  /**
   * Kept apart from the imgZoom field so unbind can reach the view after nulling the field.
   */
  public View viewImgZoom;

  /**
   * btn_back has no field, so this reference is the only way unbind can reach it.
   */
  public View viewBtnBack;

  @UiThread
  public ChatRoomAgoraActivity_ViewBinding(ChatRoomAgoraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomAgoraActivity_ViewBinding(final ChatRoomAgoraActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if img_zoom is not an
    // ImageView, and the string names both uses in that error.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced; a rapid double tap gives one onClicked call.
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    // Each lookup throws when the view's class differs, so the local container must stay a
    // FrameLayout and the remote one a RelativeLayout in the layout.
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    // Uses the app's own AgoraRoomActionButtonContainer widget, so the layout must declare that
    // class.
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomAgoraActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled here; btn_back never had one.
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

    // Detaching the listeners stops zoom and back clicks reaching an unbound activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
