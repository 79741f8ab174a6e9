package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.g_2;

/**
 * Binds only recyclerContent and editText. No listeners are set, so unbind just clears these two
 * fields.
 */
public class SelectMentorSendActivity_ViewBinding implements Unbinder {
    public SelectMentorSendActivity target;

    @a1_2
    public SelectMentorSendActivity_ViewBinding(SelectMentorSendActivity target) {
        // The window decor view is the root for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public SelectMentorSendActivity_ViewBinding(SelectMentorSendActivity target, View source) {
        this.target = target;

        target.recyclerContent = g_2.f(source, R.ViewIds.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.editText = g_2.f(source, R.ViewIds.et_content, "field 'editText'", EditText.class);
    }

    @Override
    @i_2
    public void unbind() {
        // target is nulled on the first call, so a second unbind throws.
        SelectMentorSendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerContent = null;
        target.editText = null;
    }
}
