/*
 * Binds ChatRoomTRTCActivity to its layout. Only img_zoom gets a click listener, which calls the
 * no-argument onClicked. Ten more views are stored as fields, among them the local and remote
 * video views as Tencent TXCloudVideoView. unbind nulls all eleven fields, detaches that one
 * listener, and throws if run twice.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatRoomTRTCActivity_ViewBinding implements Unbinder {
  public ChatRoomTRTCActivity target;

  /**
   * Kept apart from the imgZoom field so unbind can still remove its listener after the field is
   * nulled.
   */
  public View viewImgZoom;

  @UiThread
  public ChatRoomTRTCActivity_ViewBinding(ChatRoomTRTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTRTCActivity_ViewBinding(final ChatRoomTRTCActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and receives the listener; castView throws unless img_zoom is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced; rapid repeat taps give one call.
        target.onClicked();
      }
    });
    target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
    // Both video ids must be TXCloudVideoView in the layout, or the typed lookup throws.
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalView'", TXCloudVideoView.class);
    target.mRemoteView = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteView'", TXCloudVideoView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    // The same AgoraRoomActionButtonContainer class as the Agora room binding, so both layouts
    // declare that widget.
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
    // The llVideoContainer field is bound to rl_video_container and typed as a RelativeLayout.
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'llVideoContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTRTCActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZoom = null;
    target.tvNoResponse = null;
    target.mLocalView = null;
    target.mRemoteView = null;
    target.bgImage = null;
    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;
    target.llVideoContainer = null;

    // Detaching the listener keeps zoom clicks from reaching an unbound activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
  }
}
