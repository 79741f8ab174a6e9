/*
 * Binds the tv_help view of AssessmentMainActivity to the activity's no-argument onClicked through
 * a debouncing listener; unbind detaches it and throws on a second call.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessmentMainActivity_ViewBinding implements Unbinder {
    public AssessmentMainActivity target;

    public View viewHelp;

    @UiThread
    public AssessmentMainActivity_ViewBinding(AssessmentMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessmentMainActivity_ViewBinding(final AssessmentMainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_help view.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClicked'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is ignored; onClicked takes no parameters.
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AssessmentMainActivity target = this.target;
        if (target == null) {
            // Reached when unbind runs after the bindings were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Detaching the listener releases the captured activity reference.
        viewHelp.setOnClickListener(null);
        viewHelp = null;
    }
}
