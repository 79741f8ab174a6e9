package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import r2.g_2;

/**
 * Binds the list and the refresh layout only. There are no click handlers, so unbind just nulls
 * the fields.
 */
public class CustomerAndFinanceActivity_ViewBinding implements Unbinder {
  public CustomerAndFinanceActivity target;

  @a1_2
  public CustomerAndFinanceActivity_ViewBinding(CustomerAndFinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public CustomerAndFinanceActivity_ViewBinding(CustomerAndFinanceActivity target, View source) {
    this.target = target;

    target.recyclerView = g_2.f(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = g_2.f(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    CustomerAndFinanceActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
