/*
 * Looks up the toolbar, the recycler view and the swipe refresh layout of the order tip activity
 * in a source view, and stores them in the activity's fields. unbind clears those fields again.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class OrderChatTipActivity_ViewBinding implements Unbinder {
  private OrderChatTipActivity target;

  public OrderChatTipActivity_ViewBinding(OrderChatTipActivity target, View source) {
    this.target = target;

    // Every view is required, so a layout that lacks an id, or has a view of another type under
    // it, fails here with an IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderChatTipActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
