/*
 * Attaches SelectLiveLabelActivity's list and refresh-layout fields to views looked up by id, and
 * detaches them again on unbind. Binding happens once, in the constructor. unbind clears the same
 * two fields and may only be called once.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectLiveLabelActivity_ViewBinding implements Unbinder {
    private SelectLiveLabelActivity target;

    @UiThread
    public SelectLiveLabelActivity_ViewBinding(SelectLiveLabelActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set. Otherwise the required lookups cannot find the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLiveLabelActivity_ViewBinding(SelectLiveLabelActivity target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLiveLabelActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
