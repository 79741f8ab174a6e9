/*
 * Binds GroupMemberListActivity's refresh layout and recycler view by id into its fields, with no
 * click handlers, and clears both on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. A missing or mistyped view makes the lookup
 * throw. Unbinding twice throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;

public class GroupMemberListActivity_ViewBinding implements Unbinder {
  public GroupMemberListActivity target;

  @UiThread
  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
