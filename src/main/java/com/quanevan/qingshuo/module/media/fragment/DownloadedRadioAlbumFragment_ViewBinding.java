/*
 * Attaches the radio-album fragment's recycler view and swipe layout by id, and detaches them
 * again. The constructor's lookups are required and type-checked, so a missing or mismatched view
 * fails at bind time. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class DownloadedRadioAlbumFragment_ViewBinding implements Unbinder {
  public DownloadedRadioAlbumFragment target;

  @UiThread
  public DownloadedRadioAlbumFragment_ViewBinding(DownloadedRadioAlbumFragment target,
      View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedRadioAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
