/*
 * Binds MineAssetHistoryActivity's toolbar, day-range button, list and swipe layout from the
 * inflated view, and sends clicks on the day-range button to onViewClicked. The handler takes no
 * arguments, so the clicked view is not passed on. unbind clears these four fields and the
 * button's listener, and throws if called a second time.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineAssetHistoryActivity_ViewBinding implements Unbinder {
  private MineAssetHistoryActivity target;

  /**
   * Kept so unbind can detach the click listener even though the activity also holds this view as
   * btnDays.
   */
  private View btnDaysView;

  public MineAssetHistoryActivity_ViewBinding(MineAssetHistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", CompatTextView.class);
    btnDaysView = view;
    // Debouncing drops quick repeat taps, so the popup is not asked to show twice for one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineAssetHistoryActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnDays = null;
    target.recyclerContent = null;
    target.swipeLayout = null;

    btnDaysView.setOnClickListener(null);
    btnDaysView = null;
  }
}
