/*
 * Wires the unfollow dialog's confirm and cancel buttons to its single onViewClicked handler,
 * which tells them apart by view id. Each button is looked up as a required view and kept in a
 * field, so unbind can remove its listener and drop the reference. unbind throws if it is called
 * twice.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class UnFollowConfirmDialog_ViewBinding implements Unbinder {

    private UnFollowConfirmDialog target;

    private View viewBtnConfirm;

    private View viewBtnCancel;

    public UnFollowConfirmDialog_ViewBinding(UnFollowConfirmDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        // Clicks pass through a debouncing listener, so rapid repeated taps reach the dialog only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops each button's hold on the dialog, which the anonymous
        // listeners capture.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
