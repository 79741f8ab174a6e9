/*
 * Attaches LiveChatDialog's six view fields from the inflated layout and sends clicks on the emoji
 * and send buttons to its onViewClicked method. The dialog's fields are package-private, so this
 * class in the same package assigns them directly. unbind() clears the fields and both listeners
 * once, and throws on a second call.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.chat.widget.PanelEmojiLayout;
import com.quanevan.qingshuo.ui.live.view.LiveChatInputLayout;
import com.quanevan.qingshuo.ui.live.view.LiveRootLinearLayout;

public class LiveChatDialog_ViewBinding implements Unbinder {
  private LiveChatDialog target;

  private View btnEmojiView;

  private View btnSendView;

  public LiveChatDialog_ViewBinding(final LiveChatDialog target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LiveRootLinearLayout.class);
    // btn_emoji is both a field and a click target, so it is looked up once as a plain View for
    // the listener and then cast. castView throws if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
    target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", AppCompatImageView.class);
    btnEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each missing id throws IllegalStateException naming the field, so the dialog layout must
    // contain all of them.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LiveChatInputLayout.class);
    target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout.class);
    target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null. Methods such as onEmojiSelected, which use
    // them without a null check, would throw NullPointerException if called later.
    target.rootLayout = null;
    target.btnEmoji = null;
    target.etContent = null;
    target.inputContainer = null;
    target.panelEmoji = null;
    target.shutupLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    btnEmojiView.setOnClickListener(null);
    btnEmojiView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
