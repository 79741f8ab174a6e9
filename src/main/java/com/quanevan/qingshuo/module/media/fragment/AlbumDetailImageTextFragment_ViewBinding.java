/*
 * Binds the fragment's recyclerContent view by id and clears it again. The constructor looks up
 * the required RecyclerView in the given root view. unbind nulls that field and the target, and a
 * second unbind call throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class AlbumDetailImageTextFragment_ViewBinding implements Unbinder {
  public AlbumDetailImageTextFragment target;

  @UiThread
  public AlbumDetailImageTextFragment_ViewBinding(AlbumDetailImageTextFragment target,
      View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailImageTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
