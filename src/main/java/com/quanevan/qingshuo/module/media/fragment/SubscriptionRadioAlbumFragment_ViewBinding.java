package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import r2.g_2;

/**
 * Binds the fragment's two views by id.
 */
public class SubscriptionRadioAlbumFragment_ViewBinding implements Unbinder {
  public SubscriptionRadioAlbumFragment target;

  @a1_2
  public SubscriptionRadioAlbumFragment_ViewBinding(SubscriptionRadioAlbumFragment target,
      View source) {
    this.target = target;

    target.recyclerContent = g_2.f(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = g_2.f(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    SubscriptionRadioAlbumFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
