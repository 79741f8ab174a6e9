package com.quanevan.qingshuo.module.chat.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import annotation.CallSuper2;
import annotation.UiThread2;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

/**
 * Assigns every bound field of the container by id and routes the four buttons to onViewClicked.
 */
public class ChatInputContainer2_ViewBinding implements Unbinder {
  public ChatInputContainer2 target;

  public View soundSwitchView;

  public View emojiSwitchView;

  public View extraView;

  public View sendView;

  @UiThread2
  public ChatInputContainer2_ViewBinding(ChatInputContainer2 target) {
    // The container itself is the root searched for the views.
    this(target, target);
  }

  @UiThread2
  public ChatInputContainer2_ViewBinding(final ChatInputContainer2 target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
    target.btnSoundSwitch = ViewFinder.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'", TUIImageView.class);
    // The button views are kept so unbind can remove their click listeners.
    soundSwitchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_emoji_switch, "field 'btnEmojiSwitch' and method 'onViewClicked'");
    target.btnEmojiSwitch = ViewFinder.castView(view, R.id.btn_emoji_switch, "field 'btnEmojiSwitch'", TUIImageView.class);
    emojiSwitchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnTouchSound = ViewFinder.findRequiredViewAsType(source, R.id.btn_touch_sound, "field 'btnTouchSound'", TUITextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
    target.btnExtra = ViewFinder.castView(view, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
    extraView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = ViewFinder.castView(view, R.id.btn_send, "field 'btnSend'", TUITextView.class);
    sendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.panelLayout = ViewFinder.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", FrameLayout.class);
    target.panelEmoji = ViewFinder.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
    target.panelFunction = ViewFinder.findRequiredViewAsType(source, R.id.panel_function, "field 'panelFunction'", PanelFunctionLayout.class);
    target.inputContainer = ViewFinder.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    target.shutupLayout = ViewFinder.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
  }

  @Override
  @CallSuper2
  public void unbind() {
    ChatInputContainer2 target = this.target;
    // A second unbind throws IllegalStateException. The target is cleared first so a repeat is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, getInputText returns null and setEtContent does nothing.
    target.btnSoundSwitch = null;
    target.etContent = null;
    target.btnEmojiSwitch = null;
    target.btnTouchSound = null;
    target.btnExtra = null;
    target.btnSend = null;
    target.panelLayout = null;
    target.panelEmoji = null;
    target.panelFunction = null;
    target.inputContainer = null;
    target.shutupLayout = null;

    // Removes the listeners so the buttons no longer call back into the container.
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;
    emojiSwitchView.setOnClickListener(null);
    emojiSwitchView = null;
    extraView.setOnClickListener(null);
    extraView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
