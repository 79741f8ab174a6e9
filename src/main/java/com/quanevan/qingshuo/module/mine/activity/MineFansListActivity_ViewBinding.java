/*
 * Connects MineFansListActivity's views for ButterKnife. The constructor finds the tip, swipe
 * layout and recycler view in the source view, stores them in the activity's fields and routes the
 * search button's clicks to onViewClicked. unbind undoes this exactly once, clearing the fields
 * and the click listener.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.PFMTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFansListActivity_ViewBinding implements Unbinder {
    public MineFansListActivity target;

    public View searchButton;

    @UiThread
    public MineFansListActivity_ViewBinding(MineFansListActivity target) {
        // The window's decor view is the source, so the lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFansListActivity_ViewBinding(MineFansListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing or the view has another type.
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PFMTextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        View searchButton = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        this.searchButton = searchButton;
        // The debouncing listener drops a click that comes before the main thread has run again
        // after the previous one.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFansListActivity target = this.target;
        // A second unbind fails here instead of nulling the fields of an activity that was already
        // released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tip = null;
        target.swipeLayout = null;
        target.recyclerContent = null;

        // Clearing the listener releases the anonymous listener's hold on the activity.
        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
