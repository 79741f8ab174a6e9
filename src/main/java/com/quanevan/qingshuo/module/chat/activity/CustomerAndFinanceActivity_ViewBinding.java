/*
 * Binds the RecyclerView and SmartRefreshLayout of CustomerAndFinanceActivity by id, and clears
 * both fields again in unbind, which may run only once.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class CustomerAndFinanceActivity_ViewBinding implements Unbinder {
  public CustomerAndFinanceActivity target;

  @UiThread
  public CustomerAndFinanceActivity_ViewBinding(CustomerAndFinanceActivity target) {
    // Lookups default to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAndFinanceActivity_ViewBinding(CustomerAndFinanceActivity target, View source) {
    this.target = target;

    // Throws when an id is missing or the view has another type, naming the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAndFinanceActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
