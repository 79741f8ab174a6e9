/*
 * Connects PourChatRoomTRTCActivity to its layout: it assigns six view fields (avatar, nickname,
 * room tip, timer, action button container and low-balance container) and wires img_zoom and
 * tv_add to onClicked. Unlike the Agora binding, img_zoom is only a click target here and gets no
 * field. unbind nulls the six fields, detaches both listeners and throws on a second call.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.LinearLayout;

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

public class PourChatRoomTRTCActivity_ViewBinding implements Unbinder {
  public PourChatRoomTRTCActivity target;

  public View viewImgZoom;

  public View viewTvAdd;

  @UiThread
  public PourChatRoomTRTCActivity_ViewBinding(PourChatRoomTRTCActivity target) {
    // Lookups run under the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PourChatRoomTRTCActivity_ViewBinding(PourChatRoomTRTCActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if avatar is missing or is not a CircleImageView, and the same rule holds
    // for each field below.
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", PFMTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PFMTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", PourRoomActionButtonContainer.class);
    target.llBalanceLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_balance_less_container, "field 'llBalanceLessContainer'", LinearLayout.class);
    // Only the click is bound, so the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.img_zoom, "method 'onClicked'");
    viewImgZoom = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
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
    PourChatRoomTRTCActivity target = this.target;
    // Clearing target first turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;
    target.llBalanceLessContainer = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewImgZoom.setOnClickListener(null);
    viewImgZoom = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
