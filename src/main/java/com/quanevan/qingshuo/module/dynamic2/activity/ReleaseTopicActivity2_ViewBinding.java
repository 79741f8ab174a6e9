/*
 * Attaches debounced click listeners to the back, complete and label-container views of
 * ReleaseTopicActivity2 when it is constructed, and removes them in unbind(). The constructor
 * fails if any of the three ids is absent from the source view. unbind() may be called only once,
 * and afterward the binding holds no views and no activity.
 */
package com.quanevan.qingshuo.module.dynamic2.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

/**
 * Routes back, complete and label container clicks to one onViewClicked(View), which tells them apart
 * by v's id.
 */
public final class ReleaseTopicActivity2_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); unbind() uses null to reject a repeated call.
     */
    private ReleaseTopicActivity2 target;

    private View view2131296367;
    private View view2131296390;
    private View view2131296952;

    @UiThread
    public ReleaseTopicActivity2_ViewBinding(ReleaseTopicActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseTopicActivity2_ViewBinding(final ReleaseTopicActivity2 target, View source) {
        this.target = target;

        View view;
        // Lookups run in field order, and a missing id raises an IllegalStateException before the
        // later listeners are attached, so the earlier ones remain set.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_label_container, "method 'onViewClicked'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity field is cleared first. Each view's listener still holds the activity
        // through the constructor parameter, so removing those listeners is what releases it.
        target = null;

        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
