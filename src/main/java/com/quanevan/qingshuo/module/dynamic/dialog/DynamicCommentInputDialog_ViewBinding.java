package com.quanevan.qingshuo.module.dynamic.dialog;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import r2.c_2;
import r2.g_2;

public class DynamicCommentInputDialog_ViewBinding implements Unbinder {
    public DynamicCommentInputDialog target;

    public View viewBtnEmoji;
    public View viewBtnSend;

    @a1_2
    public DynamicCommentInputDialog_ViewBinding(DynamicCommentInputDialog target) {
        // Looks up the dialog's views under its own window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public DynamicCommentInputDialog_ViewBinding(final DynamicCommentInputDialog target, View source) {
        this.target = target;

        View view;
        // etContent and panelEmoji are bound as fields only. btn_emoji is both a field and a click
        // source, and btn_send is a click source only.
        target.etContent = g_2.f(source, R.ViewIds.et_content, "field 'etContent'", TUIEditText.class);
        view = g_2.e(source, R.ViewIds.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
        target.btnEmoji = g_2.c(view, R.ViewIds.btn_emoji, "field 'btnEmoji'", TUIImageView.class);
        viewBtnEmoji = view;
        // Both buttons go to onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.panelEmoji = g_2.f(source, R.ViewIds.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
        view = g_2.e(source, R.ViewIds.btn_send, "method 'onViewClicked'");
        viewBtnSend = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        // The target is copied to a local so its fields can still be nulled after this.target is
        // cleared.
        DynamicCommentInputDialog target = this.target;
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.btnEmoji = null;
        target.panelEmoji = null;

        // Removing the listeners drops the buttons' references to the dialog.
        viewBtnEmoji.setOnClickListener(null);
        viewBtnEmoji = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
