package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds a single click on tv_help to onClicked, which takes no view argument.
 */
public final class AssessmentMainActivity_ViewBinding implements Unbinder {
    public AssessmentMainActivity target;

    public View viewHelp;

    @a1_2
    public AssessmentMainActivity_ViewBinding(AssessmentMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public AssessmentMainActivity_ViewBinding(final AssessmentMainActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.ViewIds.tv_help, "method 'onClicked'");
        viewHelp = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of failing on viewHelp, which is already null.
        AssessmentMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        viewHelp.setOnClickListener(null);
        viewHelp = null;
    }
}
