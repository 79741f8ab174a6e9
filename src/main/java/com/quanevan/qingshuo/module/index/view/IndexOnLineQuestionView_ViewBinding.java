/*
 * Connects IndexOnLineQuestionView to its layout: it fills rvOnlineQuestions and attaches click
 * listeners that call onClick and onClick1. unbind reverses all of this and can run only once.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

public class IndexOnLineQuestionView_ViewBinding implements Unbinder {
    public IndexOnLineQuestionView target;

    /**
     * Kept so that unbind can remove the listener from the "more" view.
     */
    public View view2131297668;

    public View view2131297792;

    @UiThread
    public IndexOnLineQuestionView_ViewBinding(IndexOnLineQuestionView target) {
        // Uses the target itself as the root in which the views are found.
        this(target, target);
    }

    @UiThread
    public IndexOnLineQuestionView_ViewBinding(final IndexOnLineQuestionView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain a DisableRecyclerView with this id.
        target.rvOnlineQuestions = Utils.findRequiredViewAsType(source, R.id.rv_online_questions, "field 'rvOnlineQuestions'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_online_questions_more, "method 'onClick'");
        view2131297668 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wanna_question, "method 'onClick1'");
        view2131297792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexOnLineQuestionView target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the injected field so the view holds no reference to the list after unbinding.
        target.rvOnlineQuestions = null;

        view2131297668.setOnClickListener(null);
        view2131297668 = null;
        view2131297792.setOnClickListener(null);
        view2131297792 = null;
    }
}
