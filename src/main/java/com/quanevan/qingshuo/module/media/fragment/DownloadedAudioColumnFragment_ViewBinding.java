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
 * Binds recyclerContent and swipeLayout by view id. unbind nulls them, and a second unbind throws
 * IllegalStateException.
 */
public class DownloadedAudioColumnFragment_ViewBinding implements Unbinder {
  public DownloadedAudioColumnFragment target;

  @a1_2
  public DownloadedAudioColumnFragment_ViewBinding(DownloadedAudioColumnFragment target,
      View source) {
    this.target = target;

    target.recyclerContent = g_2.f(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = g_2.f(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    DownloadedAudioColumnFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
