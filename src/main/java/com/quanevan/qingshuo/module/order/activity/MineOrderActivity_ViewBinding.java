package com.quanevan.qingshuo.module.order.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import r2.g_2;

public class MineOrderActivity_ViewBinding implements Unbinder {
  public MineOrderActivity target;

  @a1_2
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Both views are looked up from the decor view, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = g_2.f(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = g_2.f(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @i_2
  public void unbind() {
    MineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
