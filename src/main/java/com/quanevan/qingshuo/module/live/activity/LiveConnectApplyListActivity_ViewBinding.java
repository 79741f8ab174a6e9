/*
 * Binds the refresh layout and the list view of LiveConnectApplyListActivity by id, and nulls them
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup fails at
 * once, naming the field, if the view is missing or has the wrong type. No click handlers are
 * bound here, because the activity wires its own listeners in code.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveConnectApplyListActivity_ViewBinding implements Unbinder {
  private LiveConnectApplyListActivity target;

  @UiThread
  public LiveConnectApplyListActivity_ViewBinding(LiveConnectApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveConnectApplyListActivity_ViewBinding(LiveConnectApplyListActivity target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveConnectApplyListActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
