/*
 * Wires SelectGenderDialog's man, women and cancel buttons to its onViewClicked, which tells them
 * apart by id, each through a debouncing listener. The three views are kept only so unbind can
 * detach their listeners. unbind runs once: it nulls target first and throws on any later call.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class SelectGenderDialog_ViewBinding implements Unbinder {
    private SelectGenderDialog target;

    private View viewBtnMan;

    private View viewBtnWomen;

    private View viewBtnCancel;

    public SelectGenderDialog_ViewBinding(final SelectGenderDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_man, "method 'onViewClicked'");
        viewBtnMan = view;
        // Debouncing suppresses a quick repeat tap, so one double tap does not send two gender
        // reports to the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_women, "method 'onViewClicked'");
        viewBtnWomen = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is cleared before its reference is dropped. Otherwise the button would
        // keep forwarding clicks to the dialog.
        viewBtnMan.setOnClickListener(null);
        viewBtnMan = null;
        viewBtnWomen.setOnClickListener(null);
        viewBtnWomen = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
