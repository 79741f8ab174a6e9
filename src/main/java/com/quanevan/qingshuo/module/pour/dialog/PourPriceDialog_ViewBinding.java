/*
 * Wires PourPriceDialog's close icon to its onViewClicked handler and removes that wiring in
 * unbind. No fields of the dialog are assigned.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

/**
 * Binds only the close button; onViewClicked here takes no argument, so the clicked view is not
 * passed on.
 */
public final class PourPriceDialog_ViewBinding implements Unbinder {
    public PourPriceDialog target;

    public View view2131296412;

    /**
     * Uses the dialog window's decor view as the search root, so the layout must already be set.
     */
    @UiThread
    public PourPriceDialog_ViewBinding(PourPriceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourPriceDialog_ViewBinding(final PourPriceDialog target, View source) {
        this.target = target;

        // findRequiredView fails at bind time if iv_close is missing from the layout.
        view2131296412 = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been processed.
        view2131296412.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching the listener drops the anonymous class's reference to the dialog.
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
    }
}
