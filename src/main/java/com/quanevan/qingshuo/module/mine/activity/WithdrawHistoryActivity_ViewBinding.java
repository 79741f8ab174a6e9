/*
 * Binds WithdrawHistoryActivity's list and total-price fields to views found by id, and nulls them
 * again in unbind; no click listeners are attached here. Lookups throw if a required view is
 * missing or has the wrong type.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    public WithdrawHistoryActivity target;

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
        // Uses the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.totalWithdrawPrice = Utils.findRequiredViewAsType(source, R.id.total_withdraw_price, "field 'totalWithdrawPrice'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.totalWithdrawPrice = null;
    }
}
