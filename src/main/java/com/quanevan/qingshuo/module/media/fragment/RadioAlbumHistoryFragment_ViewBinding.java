/*
 * Binds the recycler and the refresh layout of an inflated view into fields of a
 * RadioAlbumHistoryFragment, and clears those fields again on unbind.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class RadioAlbumHistoryFragment_ViewBinding implements Unbinder {
  public RadioAlbumHistoryFragment target;

  @UiThread
  public RadioAlbumHistoryFragment_ViewBinding(RadioAlbumHistoryFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a different view type there, so the
    // inflated layout must contain both recycler_content and swipe_layout.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAlbumHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null)	throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
