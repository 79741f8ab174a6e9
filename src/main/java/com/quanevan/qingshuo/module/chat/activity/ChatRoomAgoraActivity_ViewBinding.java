package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;

import de.hdodenhof.circleimageview.CircleImageView;

import r2.c_2;
import r2.g_2;

/**
 * Binds the Agora call screen's views. Every field set here must be nulled again in unbind.
 */
public class ChatRoomAgoraActivity_ViewBinding implements Unbinder {
  public ChatRoomAgoraActivity target;

  public View viewImgZoom;

  @a1_2
  public ChatRoomAgoraActivity_ViewBinding(ChatRoomAgoraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public ChatRoomAgoraActivity_ViewBinding(final ChatRoomAgoraActivity target, View source) {
    this.target = target;

    View view;
    // img_zoom is both the imgZoom field and the onClicked target, so one lookup serves both.
    view = g_2.e(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = g_2.c(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    viewImgZoom = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClicked();
      }
    });
    // Local and remote containers are bound as FrameLayout and RelativeLayout. The layout's view
    // types must match these classes.
    target.mLocalContainer = g_2.f(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = g_2.f(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.rlSelfContainer = g_2.f(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.flLoadingContainer = g_2.f(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.bgImage = g_2.f(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = g_2.f(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = g_2.f(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = g_2.f(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = g_2.f(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.roomActionBtnContainer = g_2.f(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
  }

  @Override
  @i_2
  public void unbind() {
    ChatRoomAgoraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A new binding needs a matching line.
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

    // Detaching the listener stops zoom clicks reaching an unbound activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
  }
}
