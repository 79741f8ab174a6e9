/*
 * Binds the activity's swipe layout and recycler view by id when constructed, and nulls both again
 * on unbind, which may run only once.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;

public class WarmListActivity_ViewBinding implements Unbinder {
    private WarmListActivity target;

    @UiThread
    public WarmListActivity_ViewBinding(WarmListActivity target) {
        // Roots the lookup at the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarmListActivity_ViewBinding(WarmListActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or has the wrong class, naming the field in the
        // message.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarmListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so the binding stops holding the activity; a second call then fails the
        // null check.
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
