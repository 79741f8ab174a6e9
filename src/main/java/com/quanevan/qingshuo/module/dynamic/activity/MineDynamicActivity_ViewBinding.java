/*
 * Binds MineDynamicActivity's tab strip and pager fields from the window's views. unbind nulls
 * both of them, and a second call throws.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class MineDynamicActivity_ViewBinding implements Unbinder {
  public MineDynamicActivity target;

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    // Each lookup throws, naming the field, if its id is missing or the view has a different type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
