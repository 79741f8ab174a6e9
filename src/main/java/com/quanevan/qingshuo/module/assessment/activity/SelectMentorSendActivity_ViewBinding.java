/*
 * Binds recyclerContent and editText of SelectMentorSendActivity to the recycler_content and
 * et_content views, which initView then uses; unbind clears both fields and throws if called
 * twice.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class SelectMentorSendActivity_ViewBinding implements Unbinder {
    public SelectMentorSendActivity target;

    @UiThread
    public SelectMentorSendActivity_ViewBinding(SelectMentorSendActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMentorSendActivity_ViewBinding(SelectMentorSendActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or its view has the wrong class, so the layout must
        // contain both.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMentorSendActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerContent = null;
        target.editText = null;
    }
}
