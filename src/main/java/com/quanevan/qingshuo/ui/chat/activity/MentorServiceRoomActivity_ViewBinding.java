/*
 * Looks up the video root view, background image, other party's avatar and name, room tip, timer
 * text and action button container of the mentor service room activity in a source view, then
 * stores them in the activity's fields. unbind clears those fields again. Each lookup is required,
 * so a layout that lacks one of these ids, or holds a view of another type under it, fails when
 * the binding is built rather than at first use.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.chat.widget.RoomActionButtonContainer;
import com.tencent.ilivesdk.view.AVRootView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MentorServiceRoomActivity_ViewBinding implements Unbinder {
  private MentorServiceRoomActivity target;

  /**
   * The quoted field name given with each id is used only to label the failure message when that
   * view is missing or has the wrong type.
   */
  public MentorServiceRoomActivity_ViewBinding(MentorServiceRoomActivity target, View source) {
    this.target = target;

    target.avView = Utils.findRequiredViewAsType(source, R.id.av_view, "field 'avView'", AVRootView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.other_avatar, "field 'otherAvatar'", CircleImageView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherName'", AppCompatTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", RoomActionButtonContainer.class);
  }

  @Override
  public void unbind() {
    MentorServiceRoomActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call always throws here instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avView = null;
    target.bg = null;
    target.otherAvatar = null;
    target.otherName = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;
  }
}
