/*
 * Connects IndexReCommendMentorView to its layout: it fills rvTutorRecommendation and routes
 * "more" clicks to onClick. unbind clears the field and the listener and throws if called again.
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

public class IndexReCommendMentorView_ViewBinding implements Unbinder {
    public IndexReCommendMentorView target;

    /**
     * Kept so that unbind can remove the "more" view's click listener.
     */
    public View view2131297773;

    @UiThread
    public IndexReCommendMentorView_ViewBinding(IndexReCommendMentorView target) {
        // Uses the target itself as the root for the view lookups.
        this(target, target);
    }

    @UiThread
    public IndexReCommendMentorView_ViewBinding(final IndexReCommendMentorView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or is not a DisableRecyclerView.
        target.rvTutorRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_tutor_recommendation, "field 'rvTutorRecommendation'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_tutor_recommendation_more, "method 'onClick'");
        view2131297773 = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexReCommendMentorView target = this.target;
        // Throws when the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTutorRecommendation = null;

        view2131297773.setOnClickListener(null);
        view2131297773 = null;
    }
}
