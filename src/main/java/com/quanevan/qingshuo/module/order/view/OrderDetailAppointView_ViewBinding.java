/*
 * Binds OrderDetailAppointView's list field to its layout child and clears that field again on
 * unbind.
 */
package com.quanevan.qingshuo.module.order.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.Utils;

public class OrderDetailAppointView_ViewBinding implements Unbinder {

    public OrderDetailAppointView target;

    @UiThread
    public OrderDetailAppointView_ViewBinding(OrderDetailAppointView target) {
        // The one-argument form searches the target's own child views.
        this(target, target);
    }

    @UiThread
    public OrderDetailAppointView_ViewBinding(OrderDetailAppointView target, View source) {
        this.target = target;
        // A required lookup: the child with this id is found in source and cast to
        // DisableRecyclerView.
        target.recyclerviewAppoint = Utils.findRequiredViewAsType(source, R.id.recyclerview_appoint, "field 'recyclerviewAppoint'", DisableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one nulls target.
        OrderDetailAppointView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerviewAppoint = null;
    }
}
