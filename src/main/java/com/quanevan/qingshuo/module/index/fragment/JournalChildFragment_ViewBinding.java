/*
 * Assigns JournalChildFragment's swipe layout and recycler view from its inflated root view and
 * clears them in unbind. The constructor must run before the fragment uses either field, and
 * unbind may be called only once.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class JournalChildFragment_ViewBinding implements Unbinder {
  public JournalChildFragment target;

  @UiThread
  public JournalChildFragment_ViewBinding(JournalChildFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalChildFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
