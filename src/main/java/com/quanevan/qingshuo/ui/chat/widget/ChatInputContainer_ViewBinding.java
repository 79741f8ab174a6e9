/*
 * Connects a ChatInputContainer to the views in its inflated layout. The constructor looks up each
 * required view by id, checks its type and stores it in the container's field. Clicks on the sound
 * switch, emoji switch, extra and send buttons all go to the container's single onViewClicked
 * handler. unbind reverses this by nulling the container's fields and detaching the four click
 * listeners, and it may run only once per binding.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class ChatInputContainer_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private ChatInputContainer target;

    /**
     * The four clickable views are kept here as well as on the target, so unbind can remove their
     * listeners after the target's fields have been nulled.
     */
    private View soundSwitchView;
    private View emojiSwitchView;
    private View extraView;
    private View sendView;

    public ChatInputContainer_ViewBinding(final ChatInputContainer target, View view) {
        this.target = target;

        // findRequiredView throws an IllegalStateException that names the field and method in this
        // description when the id is absent, so a layout missing any of these views fails at bind
        // time rather than later.
        View view1 = Utils.findRequiredView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
        target.btnSoundSwitch = Utils.castView(view1, R.id.btn_sound_switch, "field 'btnSoundSwitch'", AppCompatImageView.class);
        soundSwitchView = view1;
        // A debouncing listener drops a second click that arrives before the first has been
        // dispatched. All four listeners call the same target method, which must tell the buttons
        // apart by the view passed in.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup with the type check, so a view of another
        // class throws instead of producing a mis-typed field.
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_emoji_switch, "field 'btnEmojiSwitch' and method 'onViewClicked'");
        target.btnEmojiSwitch = Utils.castView(view2, R.id.btn_emoji_switch, "field 'btnEmojiSwitch'", AppCompatImageView.class);
        emojiSwitchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnTouchSound = Utils.findRequiredViewAsType(view, R.id.btn_touch_sound, "field 'btnTouchSound'", CompatTextView.class);
        View view3 = Utils.findRequiredView(view, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
        target.btnExtra = Utils.castView(view3, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
        extraView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view4, R.id.btn_send, "field 'btnSend'", CompatTextView.class);
        sendView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.panelLayout = Utils.findRequiredViewAsType(view, R.id.panel_layout, "field 'panelLayout'", FrameLayout.class);
        target.panelEmoji = Utils.findRequiredViewAsType(view, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout.class);
        target.panelFunction = Utils.findRequiredViewAsType(view, R.id.panel_function, "field 'panelFunction'", PanelFunctionLayout.class);
        target.inputContainer = Utils.findRequiredViewAsType(view, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
        target.shutupLayout = Utils.findRequiredViewAsType(view, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ChatInputContainer target = this.target;
        // A second unbind fails loudly here rather than quietly working on a binding that is
        // already cleared.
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

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target container.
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
