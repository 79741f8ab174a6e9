/*
 * Connects the view fields of a BaseChatFragment to views in an inflated layout, and later
 * disconnects them. The constructor looks up eight ids in the given root view with Butter Knife's
 * findRequiredViewAsType, which fails when an id is absent or holds a different view type. unbind
 * sets the same eight fields back to null and drops its reference to the fragment, so each binding
 * can be released once.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.ChatInputContainer2;
import com.quanevan.qingshuo.module.chat.view.ChatSoundRecordView;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;

public class BaseChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to tell that the bindings
   * are already cleared.
   */
  public BaseChatFragment target;

  @UiThread
  public BaseChatFragment_ViewBinding(BaseChatFragment target, View source) {
    // The target is stored before any lookup, so unbind can later reach the same fragment's
    // fields.
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.soundRecordView = Utils.findRequiredViewAsType(source, R.id.sound_record_view, "field 'soundRecordView'", ChatSoundRecordView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'chatInputView'", ChatInputContainer2.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.rlPourContainer = Utils.findRequiredViewAsType(source, R.id.rl_pour_container, "field 'rlPourContainer'", RelativeLayout.class);
    target.tvPourNumber = Utils.findRequiredViewAsType(source, R.id.tv_pour_number, "field 'tvPourNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call set target to null
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.soundRecordView = null;
    target.contentLayout = null;
    target.chatInputView = null;
    target.rootLayout = null;
    target.rlPourContainer = null;
    target.tvPourNumber = null;
  }
}
