/*
 * Connects TopicListActivity's topic edit view and publish icon to its onClick(View) through
 * debounced listeners, and removes them again in unbind(). Both views must exist in the source
 * tree when the constructor runs. unbind() may be called only once.
 */
package com.quanevan.qingshuo.module.dynamic2.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class TopicListActivity_ViewBinding implements Unbinder {

    private TopicListActivity target;

    private View view2131296653;
    private View view2131296771;

    /**
     * Uses the decor view as the search root, so it works only after the activity's content view
     * has been set.
     */
    @UiThread
    public TopicListActivity_ViewBinding(TopicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edit_topic, "method 'onClick'");
        view2131296653 = view;
        // Both listeners call the same onClick and pass the clicked view, so the activity branches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onClick'");
        view2131296771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
    }
}
