/*
 * Attaches the parent journal fragment's tab layout and pager fields to views found under a given
 * root, and clears them on unbind. Both lookups are required and typed, so a missing id or a wrong
 * view class throws during construction; a second unbind throws because target is already null.
 */
package com.quanevan.qingshuo.module.index.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class JournalParentIndexFragment_ViewBinding implements Unbinder {
  private JournalParentIndexFragment target;

  @UiThread
  public JournalParentIndexFragment_ViewBinding(JournalParentIndexFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FitItemViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalParentIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
