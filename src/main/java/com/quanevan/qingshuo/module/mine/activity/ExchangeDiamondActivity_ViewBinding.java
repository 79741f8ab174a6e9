/*
 * Assigns the exchange-diamond activity's recyclerContent and tvDiamond fields from the layout and
 * nulls them in unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class ExchangeDiamondActivity_ViewBinding implements Unbinder {
  public ExchangeDiamondActivity target;

  @UiThread
  public ExchangeDiamondActivity_ViewBinding(ExchangeDiamondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDiamondActivity_ViewBinding(ExchangeDiamondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field, so the activity's fields can still be nulled
    // after the bound check.
    ExchangeDiamondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.tvDiamond = null;
  }
}
