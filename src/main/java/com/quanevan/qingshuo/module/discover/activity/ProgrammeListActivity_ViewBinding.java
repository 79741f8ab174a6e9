/*
 * Connects ProgrammeListActivity to its layout by finding the programme list by id and storing it
 * in the activity's recyclerView field. unbind clears that field and throws if called a second
 * time.
 */
package com.quanevan.qingshuo.module.discover.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ProgrammeListActivity_ViewBinding implements Unbinder {
  private ProgrammeListActivity target;

  @UiThread
  public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgrammeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding spent.
    this.target = null;

    target.recyclerView = null;
  }
}
