/*
 * Connects IndexGrowthStationView to its layout. It looks up rv_growth_station into
 * rvGrowthStation and sends taps on tv_growth_station_more to onClick through a debouncing
 * listener. That listener runs in addition to the view's own one-second check. unbind clears the
 * field and the listener, and throws if it is called again after target has been cleared.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexGrowthStationView_ViewBinding implements Unbinder {
  public IndexGrowthStationView target;

  public View viewTvGrowthStationMore;

  @UiThread
  public IndexGrowthStationView_ViewBinding(IndexGrowthStationView target) {
    // The view acts as its own root when searching for children.
    this(target, target);
  }

  @UiThread
  public IndexGrowthStationView_ViewBinding(final IndexGrowthStationView target, View source) {
    this.target = target;

    View view;
    // Throws if rv_growth_station is missing or is not a DisableRecyclerView.
    target.rvGrowthStation = Utils.findRequiredViewAsType(source, R.id.rv_growth_station, "field 'rvGrowthStation'", DisableRecyclerView.class);
    // A required lookup: a layout without tv_growth_station_more fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_growth_station_more, "method 'onClick'");
    viewTvGrowthStationMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGrowthStationView target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrowthStation = null;

    // Removing the listener drops the click path back to target.
    viewTvGrowthStationMore.setOnClickListener(null);
    viewTvGrowthStationMore = null;
  }
}
