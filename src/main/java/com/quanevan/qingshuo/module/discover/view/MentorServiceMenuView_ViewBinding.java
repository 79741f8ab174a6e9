/*
 * Assigns the menu view's RecyclerView field from its layout by id and sets it back to null on
 * unbind, which throws if called a second time. The lookup throws if the id is missing or the view
 * is not a RecyclerView.
 */
package com.quanevan.qingshuo.module.discover.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class MentorServiceMenuView_ViewBinding implements Unbinder {
  private MentorServiceMenuView target;

  @UiThread
  public MentorServiceMenuView_ViewBinding(MentorServiceMenuView target) {
    // Searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public MentorServiceMenuView_ViewBinding(MentorServiceMenuView target, View source) {
    this.target = target;

    target.recyclerviewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_menu, "field 'recyclerviewMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServiceMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewMenu = null;
  }
}
