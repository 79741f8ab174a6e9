/*
 * Binds the recycler and refresh layout of a SubscriptionAudioColumnFragment from its inflated
 * view and clears both on unbind, after which the fragment no longer holds those views.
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

public class SubscriptionAudioColumnFragment_ViewBinding implements Unbinder {
  public SubscriptionAudioColumnFragment target;

  @UiThread
  public SubscriptionAudioColumnFragment_ViewBinding(SubscriptionAudioColumnFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or holds a different view type.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAudioColumnFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null)	throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
