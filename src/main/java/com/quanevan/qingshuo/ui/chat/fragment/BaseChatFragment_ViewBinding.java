/*
 * Looks up the chat screen's six views by id in the given root view and stores them in the
 * fragment's fields, which the fragment reads from onViewCreated onward. unbind clears those
 * fields once and throws if it is called again.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.chat.widget.ChatInputContainer;
import com.quanevan.qingshuo.ui.chat.widget.ChatRootLinearLayout;
import com.quanevan.qingshuo.ui.chat.widget.ChatSoundRecordView;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;

public class BaseChatFragment_ViewBinding implements Unbinder {
  private BaseChatFragment target;

  public BaseChatFragment_ViewBinding(BaseChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view is not of
    // the expected class, and the message names the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.soundRecordView = Utils.findRequiredViewAsType(source, R.id.sound_record_view, "field 'soundRecordView'", ChatSoundRecordView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'chatInputView'", ChatInputContainer.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ChatRootLinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw, so the fields are cleared exactly
    // once.
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.soundRecordView = null;
    target.contentLayout = null;
    target.chatInputView = null;
    target.rootLayout = null;
  }
}
