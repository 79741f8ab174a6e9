/*
 * Binds the recycler view and the refresh layout in a LiveHotFragment's inflated view to its
 * fields, and unbind clears them again.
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

public class LiveHotFragment_ViewBinding implements Unbinder {
  private LiveHotFragment target;

  @UiThread
  public LiveHotFragment_ViewBinding(LiveHotFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing under source or if the view is not of the
    // given class.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotFragment target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
