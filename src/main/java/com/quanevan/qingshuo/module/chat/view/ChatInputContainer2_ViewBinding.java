/*
 * Connects ChatInputContainer2's annotated fields and click handler to its views. The constructor
 * finds each required view by id under source, casts it, and stores it in the target. It wires the
 * four buttons to target.onViewClicked through debouncing click listeners. unbind reverses all of
 * this and may run only once.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ChatInputContainer2_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, so a second unbind throws.
   */
  public ChatInputContainer2 target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  public View soundSwitchView;

  public View emojiSwitchView;

  public View extraView;

  public View sendView;

  @UiThread
  public ChatInputContainer2_ViewBinding(ChatInputContainer2 target) {
    // The one-argument form uses the container itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public ChatInputContainer2_ViewBinding(final ChatInputContainer2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
    target.btnSoundSwitch = Utils.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'", TUIImageView.class);
    soundSwitchView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_emoji_switch, "field 'btnEmojiSwitch' and method 'onViewClicked'");
    target.btnEmojiSwitch = Utils.castView(view, R.id.btn_emoji_switch, "field 'btnEmojiSwitch'", TUIImageView.class);
    emojiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnTouchSound = Utils.findRequiredViewAsType(source, R.id.btn_touch_sound, "field 'btnTouchSound'", TUITextView.class);
    view = Utils.findRequiredView(source, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
    target.btnExtra = Utils.castView(view, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
    extraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TUITextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The panel and state views are looked up last. Any missing id throws, just as it does for the
    // buttons.
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", FrameLayout.class);
    target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
    target.panelFunction = Utils.findRequiredViewAsType(source, R.id.panel_function, "field 'panelFunction'", PanelFunctionLayout.class);
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputContainer2 target = this.target;
    // The reference is taken into a local and the field nulled first, so nested use sees the
    // bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached so the views no longer call back into the target after unbind.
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
