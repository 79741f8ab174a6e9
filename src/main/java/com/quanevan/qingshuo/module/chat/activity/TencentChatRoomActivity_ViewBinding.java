/*
 * Binds eleven views of the video chat room screen by id into TencentChatRoomActivity fields.
 * These cover the zoom image, the video and loading containers, the background, and the other
 * party's details. Only the zoom image gets a click handler, a debouncing listener that calls
 * onClicked with no arguments. unbind nulls every bound field and removes that listener, and a
 * second unbind throws IllegalStateException. Every lookup is required, so a layout that lacks one
 * of these ids, or holds the wrong view class, fails at bind time.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;

import de.hdodenhof.circleimageview.CircleImageView;

public class TencentChatRoomActivity_ViewBinding implements Unbinder {
  public TencentChatRoomActivity target;

  public View viewImgZoom;

  @UiThread
  public TencentChatRoomActivity_ViewBinding(TencentChatRoomActivity target) {
    // Searches from the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentChatRoomActivity_ViewBinding(final TencentChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClicked takes no view, so the clicked view is dropped here.
        target.onClicked();
      }
    });
    // The remaining views have no handlers and are only cast into fields. The local container is a
    // FrameLayout and the remote one a RelativeLayout, so changing either tag in the layout breaks
    // its cast.
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TencentChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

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

    // Detaching the listener stops a late click from reaching an activity whose fields are already
    // null.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
  }
}
