/*
 * Binds LiveMinePredictActivity's list and swipe-layout fields to the views with those ids under a
 * root view, and unbind sets them back to null. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;

public class LiveMinePredictActivity_ViewBinding implements Unbinder {
  private LiveMinePredictActivity target;

  @UiThread
  public LiveMinePredictActivity_ViewBinding(LiveMinePredictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMinePredictActivity_ViewBinding(LiveMinePredictActivity target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMinePredictActivity target = this.target;
    // A second unbind throws instead of silently passing, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
