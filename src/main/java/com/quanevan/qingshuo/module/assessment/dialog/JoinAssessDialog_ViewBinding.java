/*
 * Hooks the dialog's tv_cancel view to its onClick(View) with a ButterKnife debouncing listener.
 * It stores that view so unbind() can remove the listener.
 */
package com.quanevan.qingshuo.module.assessment.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JoinAssessDialog_ViewBinding implements Unbinder {
    public JoinAssessDialog target;

    public View tvCancelView;

    @UiThread
    public JoinAssessDialog_ViewBinding(JoinAssessDialog target) {
        // The lookup root is the dialog window's decor view, so the content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinAssessDialog_ViewBinding(final JoinAssessDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException mentioning onClick if tv_cancel is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        JoinAssessDialog target = this.target;
        // Guards against unbinding twice, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
