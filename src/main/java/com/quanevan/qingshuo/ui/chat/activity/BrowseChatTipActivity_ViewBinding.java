/*
 * Assigns the toolbar, recycler view and swipe layout fields of BrowseChatTipActivity from the
 * root view, by id and type, and nulls them on unbind. Each lookup throws if the id is absent or
 * its view has another type, so the activity layout must provide all three. Unbinding works once:
 * the target reference is cleared first, and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class BrowseChatTipActivity_ViewBinding implements Unbinder {
  private BrowseChatTipActivity target;

  public BrowseChatTipActivity_ViewBinding(BrowseChatTipActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrowseChatTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
