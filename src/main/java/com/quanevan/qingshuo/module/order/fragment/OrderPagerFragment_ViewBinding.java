/*
 * Assigns an OrderPagerFragment's recyclerContent and swipeLayout from the fragment's root view,
 * and fails at once if either id is missing or the view has another type. unbind sets both fields
 * back to null. No listeners are attached here; the fragment wires them itself in onViewCreated.
 */
package com.quanevan.qingshuo.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class OrderPagerFragment_ViewBinding implements Unbinder {
  public OrderPagerFragment target;

  @UiThread
  public OrderPagerFragment_ViewBinding(OrderPagerFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPagerFragment target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;

  }
}
