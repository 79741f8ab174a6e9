/*
 * Wires DynamicMessageFragment's tab layout, view pager and back button from its root view, and
 * undoes the wiring on unbind. The back button gets a debounced listener that calls onViewClicked.
 * That view is kept in a field so unbind can detach the listener. unbind may run only once.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class DynamicMessageFragment_ViewBinding implements Unbinder {
  private DynamicMessageFragment target;

  private View viewClicked;

  @UiThread
  public DynamicMessageFragment_ViewBinding(final DynamicMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, with the quoted field description in the message, if
    // the id is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_message_tab, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dynamic_message_back, "method 'onViewClicked'");
    viewClicked = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessageFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listener drops its reference to the fragment, which the anonymous class
    // captured.
    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}
