/*
 * Binds the fragment's list and refresh layout by id and clears both again. The constructor fills
 * both fields from the root view, and unbind nulls them and the target. A second unbind call
 * throws IllegalStateException because the target is already null.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AudioColumnHistoryFragment_ViewBinding implements Unbinder {
  public AudioColumnHistoryFragment target;

  @UiThread
  public AudioColumnHistoryFragment_ViewBinding(AudioColumnHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioColumnHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
