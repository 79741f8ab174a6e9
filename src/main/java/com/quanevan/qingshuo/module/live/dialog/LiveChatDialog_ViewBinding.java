package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout;
import com.quanevan.qingshuo.view.tui.TUIImageView;

public class LiveChatDialog_ViewBinding implements Unbinder {
    private LiveChatDialog target;

    private View btnEmojiView;
    private View btnSendView;

    @UiThread
    public LiveChatDialog_ViewBinding(LiveChatDialog target) {
        // With no source given, views are looked up from the dialog window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveChatDialog_ViewBinding(final LiveChatDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field or method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
        target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", TUIImageView.class);
        btnEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout.class);
        target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
        // The send button has no field, only a listener, so its view is kept here just so unbind
        // can detach that listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        btnSendView = view;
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
        LiveChatDialog target = this.target;
        // A second unbind fails at once instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEmoji = null;
        target.etContent = null;
        target.panelEmoji = null;
        target.shutupLayout = null;

        // Detaching the listeners stops the buttons from holding a reference back to the dialog.
        btnEmojiView.setOnClickListener(null);
        btnEmojiView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
