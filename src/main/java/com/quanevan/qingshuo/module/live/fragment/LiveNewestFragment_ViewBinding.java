/*
 * Binds the RecyclerView and the SmartRefreshLayout in a LiveNewestFragment's view to its fields,
 * and unbind clears them.
 */
package com.quanevan.qingshuo.module.live.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveNewestFragment_ViewBinding implements Unbinder {
  private LiveNewestFragment target;

  @UiThread
  public LiveNewestFragment_ViewBinding(LiveNewestFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a different view class throws
    // IllegalStateException.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNewestFragment target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so calling it twice throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
