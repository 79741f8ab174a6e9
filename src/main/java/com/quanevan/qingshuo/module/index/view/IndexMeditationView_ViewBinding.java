/*
 * Connects an IndexMeditationView to its layout. The grid is found by id and type into
 * rvGrowthStation, and the "more" view, which has no field, forwards debounced clicks to onClick.
 * unbind clears both and throws if called a second time.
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

public class IndexMeditationView_ViewBinding implements Unbinder {
    public IndexMeditationView target;

    /**
     * Kept only so unbind can remove the click listener from the "more" view.
     */
    public View moreView;

    @UiThread
    public IndexMeditationView_ViewBinding(IndexMeditationView target) {
        this(target, target);
    }

    @UiThread
    public IndexMeditationView_ViewBinding(final IndexMeditationView target, View source) {
        this.target = target;

        // Throws at bind time if rv_meditation is missing or is not a DisableRecyclerView.
        target.rvGrowthStation = Utils.findRequiredViewAsType(source, R.id.rv_meditation, "field 'rvGrowthStation'", DisableRecyclerView.class);

        View moreView = Utils.findRequiredView(source, R.id.tv_meditation_more, "method 'onClick'");
        this.moreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMeditationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGrowthStation = null;

        // Removing the listener releases the anonymous listener, which holds the target.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
