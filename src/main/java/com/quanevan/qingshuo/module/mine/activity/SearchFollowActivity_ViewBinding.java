/*
 * Looks up the tab search view, the swipe-refresh layout and the recycler view by id under a
 * source view and stores them in the matching fields of a SearchFollowActivity. unbind() nulls
 * those fields so the activity no longer holds the views, and it may run only once per binding.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TabSearchView;

public class SearchFollowActivity_ViewBinding implements Unbinder {
  public SearchFollowActivity target;

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target) {
    // With no source given, the window's decor view is used, so all three ids are searched in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.tab_search_view, "field 'tabSearchView'", TabSearchView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFollowActivity target = this.target;
    // A second unbind() fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSearchView = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
