/*
 * Binds the tab strip and the pager into the fragment, and routes clicks on the search button to
 * onViewClicked. Unbinding clears both fields and detaches the click listener.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnSearchView;

  public RadioFragment_ViewBinding(final RadioFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    // Throws if the root has no view with this id. The message names the method that the click
    // calls.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    // The debouncing listener turns rapid repeated taps into one call, so search is opened once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listener drops its reference to the fragment, which the anonymous listener
    // captured.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
