/*
 * Binds MineSubscriptionActivity's toolbar, count text and list from the source view into the
 * activity's fields. No click listeners are set here; the activity sets the toolbar's navigation
 * listener itself. unbind clears those fields once and throws IllegalStateException if it is
 * called again.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineSubscriptionActivity_ViewBinding implements Unbinder {
  private MineSubscriptionActivity target;

  public MineSubscriptionActivity_ViewBinding(MineSubscriptionActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the view is missing or is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tip = null;
    target.recyclerContent = null;
  }
}
