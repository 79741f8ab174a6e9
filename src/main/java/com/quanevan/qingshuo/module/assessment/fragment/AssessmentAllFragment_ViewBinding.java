/*
 * Binds the img_check view in the fragment's root to the fragment's no-argument onClick() through
 * a ButterKnife debouncing listener. It stores the view so unbind() can take the listener off
 * again.
 */
package com.quanevan.qingshuo.module.assessment.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessmentAllFragment_ViewBinding implements Unbinder {
    public AssessmentAllFragment target;

    public View imgCheckView;

    /**
     * Only this two-argument form exists. The caller passes the fragment's inflated root as
     * source, and a missing img_check throws IllegalStateException.
     */
    @UiThread
    public AssessmentAllFragment_ViewBinding(final AssessmentAllFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_check, "method 'onClick'");
        imgCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick takes no argument, so the handler is not told which view was tapped;
                // img_check is the only view bound to it.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssessmentAllFragment target = this.target;
        // A second unbind() throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listener drops the view's reference to the fragment captured by the
        // listener.
        imgCheckView.setOnClickListener(null);
        imgCheckView = null;
    }
}
