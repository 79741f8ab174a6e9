package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds a single click on fl_edit_study_record. The view is not passed to onClicked, so a second
 * clickable view would need its own method.
 */
public final class AssessmentEvaActivity_ViewBinding implements Unbinder {
    public AssessmentEvaActivity target;

    public View viewEditStudyRecord;

    @a1_2
    public AssessmentEvaActivity_ViewBinding(AssessmentEvaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public AssessmentEvaActivity_ViewBinding(final AssessmentEvaActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.ViewIds.fl_edit_study_record, "method 'onClicked'");
        viewEditStudyRecord = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here rather than failing on the view field that is already null.
        AssessmentEvaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        viewEditStudyRecord.setOnClickListener(null);
        viewEditStudyRecord = null;
    }
}
