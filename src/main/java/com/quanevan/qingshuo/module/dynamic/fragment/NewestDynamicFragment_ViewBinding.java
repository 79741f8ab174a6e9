/*
 * Binds NewestDynamicFragment's recycler and refresh layout from its root view by id, and clears
 * both fields on unbind; a second unbind throws.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewestDynamicFragment_ViewBinding implements Unbinder {
  private NewestDynamicFragment target;

  @UiThread
  public NewestDynamicFragment_ViewBinding(NewestDynamicFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, with the field name in the message.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
