/*
 * Connects PourSexDialog's four buttons to its onViewClicked handler through debouncing click
 * listeners, and unbind removes them. No fields of the dialog are assigned. Required-view lookups
 * make a missing id fail at bind time, and calling unbind a second time throws.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PourSexDialog_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which also marks the binding as cleared.
     */
    public PourSexDialog target;

    /**
     * Kept so unbind can detach the four click listeners.
     */
    public View view2131296546;
    public View view2131296479;
    public View view2131296560;
    public View view2131296412;

    @UiThread
    public PourSexDialog_ViewBinding(PourSexDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourSexDialog_ViewBinding(final PourSexDialog target, View source) {
        this.target = target;

        // All four buttons forward the clicked view, and onViewClicked picks the code from its id.
        view2131296546 = Utils.findRequiredView(source, R.id.btn_unlimited, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been processed.
        view2131296546.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296479 = Utils.findRequiredView(source, R.id.btn_man, "method 'onViewClicked'");
        view2131296479.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296560 = Utils.findRequiredView(source, R.id.btn_women, "method 'onViewClicked'");
        view2131296560.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296412 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131296412.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching each listener drops the anonymous class's reference to the dialog.
        view2131296546.setOnClickListener(null);
        view2131296546 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
    }
}
