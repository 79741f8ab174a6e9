/*
 * Binds the comment input dialog's text field, emoji button and emoji panel into its fields, and
 * routes clicks on the emoji and send buttons to onViewClicked. All views are looked up under one
 * root in the constructor. unbind clears the injected fields and detaches both listeners, and a
 * second call to unbind throws. The emoji button is stored both as the typed field and as the view
 * whose listener is removed later.
 */
package com.quanevan.qingshuo.module.dynamic.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicCommentInputDialog_ViewBinding implements Unbinder {
    public DynamicCommentInputDialog target;

    public View viewBtnEmoji;
    public View viewBtnSend;

    @UiThread
    public DynamicCommentInputDialog_ViewBinding(DynamicCommentInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicCommentInputDialog_ViewBinding(final DynamicCommentInputDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or is not a TUIEditText, so the layout id and the field
        // type must match.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
        target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", TUIImageView.class);
        viewBtnEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
        // The send button is not injected into the dialog; it is kept here only so that unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        viewBtnSend = view;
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
        // A local copy lets the fields be cleared on the old target after this.target is nulled.
        DynamicCommentInputDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.btnEmoji = null;
        target.panelEmoji = null;

        viewBtnEmoji.setOnClickListener(null);
        viewBtnEmoji = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
