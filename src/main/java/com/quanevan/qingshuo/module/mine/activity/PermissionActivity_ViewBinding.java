/*
 * Binds recyclerContent to R.id.recycler_content in a source view, which is the window's decor
 * view for the one-argument constructor, and nulls it in unbind. It sets no click listeners, so
 * item taps are not routed through here. A second unbind throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity target;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
