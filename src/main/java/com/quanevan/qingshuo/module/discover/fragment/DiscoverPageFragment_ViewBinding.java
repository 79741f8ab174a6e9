/*
 * Connects a DiscoverPageFragment's list and refresh layout to its fields, and throws during
 * construction if either id is missing or has the wrong type. No click listeners are attached
 * here. So unbind only nulls the two fields, and it rejects a second call.
 */
package com.quanevan.qingshuo.module.discover.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverPageFragment_ViewBinding implements Unbinder {
  private DiscoverPageFragment target;

  @UiThread
  public DiscoverPageFragment_ViewBinding(DiscoverPageFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPageFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
