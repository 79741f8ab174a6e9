/*
 * Finds the play dialog's cancel and play buttons in the inflated view and sends their clicks to
 * NoWIFIPlayDialog.onViewClicked. It keeps the views so that unbind can detach the listeners.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class NoWIFIPlayDialog_ViewBinding implements Unbinder {
    private NoWIFIPlayDialog target;
    private View viewBtnCancel;
    private View viewBtnPlay;

    public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, so a layout edit that drops a button fails
        // at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
        viewBtnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, and clearing it first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
    }
}
