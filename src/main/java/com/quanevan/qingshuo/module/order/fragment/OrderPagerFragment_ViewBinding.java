package com.quanevan.qingshuo.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import r2.g_2;

public class OrderPagerFragment_ViewBinding implements Unbinder {
  public OrderPagerFragment target;

  @a1_2
  public OrderPagerFragment_ViewBinding(OrderPagerFragment target, View source) {
    this.target = target;

    // Assigns straight onto the fragment's fields, which stay null until this binding runs.
    target.recyclerContent = g_2.f(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = g_2.f(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    OrderPagerFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulls the fields so the fragment no longer holds its views after unbind.
    target.recyclerContent = null;
    target.swipeLayout = null;

  }
}
