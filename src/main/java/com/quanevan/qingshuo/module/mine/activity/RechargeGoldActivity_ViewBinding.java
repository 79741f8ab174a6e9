/*
 * Looks up the recycler view in RechargeGoldActivity's layout, assigns it to recyclerContent, and
 * clears the field on unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class RechargeGoldActivity_ViewBinding implements Unbinder {
  public RechargeGoldActivity target;

  @UiThread
  public RechargeGoldActivity_ViewBinding(RechargeGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeGoldActivity_ViewBinding(RechargeGoldActivity target, View source) {
    this.target = target;

    // Throws if recycler_content is missing or is not a RecyclerView, so initView can use the
    // field without a null check.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGoldActivity target = this.target;
    // Rejects a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
