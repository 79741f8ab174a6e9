package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import r2.c_2;
import r2.g_2;

/**
 * Binds the TRTC call screen. The video container ids are the same as on the Agora screen, but
 * they are bound here as TXCloudVideoView.
 */
public class ChatRoomTRTCActivity_ViewBinding implements Unbinder {
  public ChatRoomTRTCActivity target;

  public View viewImgZoom;

  @a1_2
  public ChatRoomTRTCActivity_ViewBinding(ChatRoomTRTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public ChatRoomTRTCActivity_ViewBinding(final ChatRoomTRTCActivity target, View source) {
    this.target = target;

    View view;
    // The same img_zoom view fills imgZoom and carries the onClicked listener.
    view = g_2.e(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = g_2.c(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClicked();
      }
    });
    target.tvNoResponse = g_2.f(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
    target.mLocalView = g_2.f(source, R.id.local_video_view_container, "field 'mLocalView'", TXCloudVideoView.class);
    target.mRemoteView = g_2.f(source, R.id.remote_video_view_container, "field 'mRemoteView'", TXCloudVideoView.class);
    target.bgImage = g_2.f(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = g_2.f(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = g_2.f(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = g_2.f(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = g_2.f(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.roomActionBtnContainer = g_2.f(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
    // llVideoContainer is bound from rl_video_container as a RelativeLayout.
    target.llVideoContainer = g_2.f(source, R.id.rl_video_container, "field 'llVideoContainer'", RelativeLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    ChatRoomTRTCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor. Keep this list in step with the bindings above.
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

    // The listener is removed so clicks after unbind cannot reach the activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
  }
}
