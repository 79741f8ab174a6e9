/*
 * Assigns the toolbar, list and balance label of ExchangeGoldActivity from source by id, failing
 * with a message naming the field if an id is absent. Because no clicks are bound, unbind only
 * nulls these three fields and the target, and it throws when run twice.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
  private ExchangeGoldActivity target;

  public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExchangeGoldActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
    target.tvBalance = null;
  }
}
