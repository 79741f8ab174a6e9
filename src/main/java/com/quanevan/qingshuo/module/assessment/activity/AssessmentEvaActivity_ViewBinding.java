/*
 * Binds the fl_edit_study_record view of AssessmentEvaActivity to the activity's no-argument
 * onClicked through a debouncing listener; unbind detaches it and may succeed only once.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessmentEvaActivity_ViewBinding implements Unbinder {
    public AssessmentEvaActivity target;

    public View viewEditStudyRecord;

    @UiThread
    public AssessmentEvaActivity_ViewBinding(AssessmentEvaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessmentEvaActivity_ViewBinding(final AssessmentEvaActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no fl_edit_study_record view.
        view = Utils.findRequiredView(source, R.id.fl_edit_study_record, "method 'onClicked'");
        viewEditStudyRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is dropped because onClicked takes no argument.
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AssessmentEvaActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, after target was set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Removing the listener drops its captured reference to the activity.
        viewEditStudyRecord.setOnClickListener(null);
        viewEditStudyRecord = null;
    }
}
