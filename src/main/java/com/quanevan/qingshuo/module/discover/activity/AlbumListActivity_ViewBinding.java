/*
 * Binds AlbumListActivity's RecyclerView from the layout id recycler_connect and releases it on
 * unbind; the one-argument constructor searches the window's decor view, and a missing or mistyped
 * view fails at bind time.
 */
package com.quanevan.qingshuo.module.discover.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
