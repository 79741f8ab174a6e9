/*
 * Connects the report-success dialog's cancel button to onViewClicked and undoes that link in
 * unbind. The constructor looks the button up as a required view, so a layout without btn_cancel
 * fails at binding time. unbind may run only once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;


public class ReportUserSuccessDialog_ViewBinding implements Unbinder {
    private ReportUserSuccessDialog target;

    private View viewBtnCancel;

    public ReportUserSuccessDialog_ViewBinding(final ReportUserSuccessDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        // The debouncing listener drops rapid repeated taps, so a burst of clicks reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
