/*
 * Looks up MineRechargeHistoryActivity's recycler view and SmartRefreshLayout in the given source
 * view and assigns them to the activity's fields. unbind sets both fields to null and may run only
 * once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MineRechargeHistoryActivity_ViewBinding implements Unbinder {
    public MineRechargeHistoryActivity target;

    @UiThread
    public MineRechargeHistoryActivity_ViewBinding(MineRechargeHistoryActivity target) {
        // The decor view serves as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRechargeHistoryActivity_ViewBinding(MineRechargeHistoryActivity target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        // The lookup throws an IllegalStateException if swipe_layout is missing or is not a
        // SmartRefreshLayout.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRechargeHistoryActivity target = this.target;
        // A repeated call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
