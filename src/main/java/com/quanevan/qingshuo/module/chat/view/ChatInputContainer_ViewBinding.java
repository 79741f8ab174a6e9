/*
 * Connects a ChatInputContainer to the views in its layout. The constructor looks up each required
 * view under the given source, stores it in the target's fields, and routes clicks on the sound
 * switch, emoji switch, extra and send buttons to the target's onViewClicked. The four clickable
 * views are also kept here so that unbind can later detach their listeners. Construction and
 * unbind are meant to run on the UI thread, and each instance can be unbound only once.
 */
package com.quanevan.qingshuo.module.chat.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ChatInputContainer_ViewBinding implements Unbinder {
    private ChatInputContainer target;

    /**
     * Each of these four fields keeps the view that was given a click listener in the constructor,
     * so unbind can remove that listener without looking the view up again.
     */
    private View view7f0801da;
    private View view7f0802ae;
    private View view7f0801d9;
    private View view7f080206;

    @UiThread
    public ChatInputContainer_ViewBinding(ChatInputContainer target) {
        // With one argument, the container is both the object that receives the fields and the
        // root view that is searched for the child ids.
        this(target, target);
    }

    @UiThread
    public ChatInputContainer_ViewBinding(final ChatInputContainer target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing under source, and the
        // quoted text names the field and method in that error. castView then throws if the view
        // is not a TUIImageView.
        view = Utils.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
        target.btnSoundSwitch = Utils.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'", TUIImageView.class);
        view7f0801da = view;
        // The debouncing listener drops rapid repeat taps. It then passes the tapped view on, so
        // onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and type-checked in a single call, and no
        // reference to them is kept here.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_emoji_switch, "field 'btnEmojiSwitch' and method 'onViewClicked'");
        target.btnEmojiSwitch = Utils.castView(view, R.id.btn_emoji_switch, "field 'btnEmojiSwitch'", TUIImageView.class);
        view7f0801d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnTouchSound = Utils.findRequiredViewAsType(source, R.id.btn_touch_sound, "field 'btnTouchSound'", TUITextView.class);
        view = Utils.findRequiredView(source, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
        target.btnExtra = Utils.castView(view, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
        view7f080206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TUITextView.class);
        view7f0802ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", FrameLayout.class);
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout.class);
        target.panelFunction = Utils.findRequiredViewAsType(source, R.id.panel_function, "field 'panelFunction'", PanelFunctionLayout.class);
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
        target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first. A second call then fails
        // with IllegalStateException instead of clearing the fields again.
        ChatInputContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the target's view fields to null stops the container from keeping references to
        // views that are being torn down.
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

        // Removing each listener breaks the view-to-target reference held by the anonymous
        // listener. The field is then set to null so this binding no longer holds the view.
        view7f0801da.setOnClickListener(null);
        view7f0801da = null;
        view7f0801d9.setOnClickListener(null);
        view7f0801d9 = null;
        view7f080206.setOnClickListener(null);
        view7f080206 = null;
        view7f0802ae.setOnClickListener(null);
        view7f0802ae = null;
    }
}
