/*
 * Connects a WeikeChatInputContainer to the children of its inflated layout. The constructor finds
 * each required view, assigns it to the container's fields and routes clicks on four views to
 * onViewClicked. Those four are the sound switch, extra, send and image buttons. Each clicked view
 * is also kept here so unbind can detach its listener. The container's constructor makes this
 * binding during setup, and after one unbind the instance cannot be reused.
 */
package com.quanevan.qingshuo.module.chat.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class WeikeChatInputContainer_ViewBinding implements Unbinder {

    private WeikeChatInputContainer target;

    /**
     * These four fields hold the only views that got click listeners. unbind relies on all four
     * being non-null, which the constructor guarantees or else throws.
     */
    private View soundSwitchView;
    private View imageView;
    private View extraView;
    private View sendView;

    @UiThread
    public WeikeChatInputContainer_ViewBinding(WeikeChatInputContainer target) {
        // The container serves as both the field owner and the view tree searched for the ids.
        this(target, target);
    }

    @UiThread
    public WeikeChatInputContainer_ViewBinding(final WeikeChatInputContainer target, View source) {
        this.target = target;

        View view;
        // If a view is missing or has the wrong type, Utils throws IllegalStateException, using
        // the quoted field and method names in the message.
        view = Utils.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
        target.btnSoundSwitch = Utils.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'", TUIImageView.class);
        soundSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
        // The padding view is only assigned, with no listener, because initRole just toggles its
        // visibility.
        target.etContentPadding = Utils.findRequiredViewAsType(source, R.id.et_content_padding, "field 'etContentPadding'", Space.class);
        target.btnTouchSound = Utils.findRequiredViewAsType(source, R.id.btn_touch_sound, "field 'btnTouchSound'", TUITextView.class);
        view = Utils.findRequiredView(source, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
        target.btnExtra = Utils.castView(view, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TUITextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
        target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
        // btn_image is looked up only to attach the click listener. No container field receives
        // it, so it is kept solely in imageView.
        view = Utils.findRequiredView(source, R.id.btn_image, "method 'onViewClicked'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeikeChatInputContainer target = this.target;
        // Clearing the target before anything else makes a second unbind fail fast instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSoundSwitch = null;
        target.etContent = null;
        target.etContentPadding = null;
        target.btnTouchSound = null;
        target.btnExtra = null;
        target.btnSend = null;
        target.inputContainer = null;
        target.shutupLayout = null;

        // Detaching each listener ends the reference each anonymous listener holds to the
        // container. The field is then set to null so this binding drops the view too.
        soundSwitchView.setOnClickListener(null);
        soundSwitchView = null;
        extraView.setOnClickListener(null);
        extraView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
