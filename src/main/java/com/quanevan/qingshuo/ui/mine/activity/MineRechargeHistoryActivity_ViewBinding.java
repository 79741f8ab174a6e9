/*
 * Binds the toolbar, list and swipe layout of MineRechargeHistoryActivity by id, casting each to
 * its field's type, and nulls them again in unbind, which can run only once per binding.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineRechargeHistoryActivity_ViewBinding implements Unbinder {
  private MineRechargeHistoryActivity target;

  public MineRechargeHistoryActivity_ViewBinding(MineRechargeHistoryActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineRechargeHistoryActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
