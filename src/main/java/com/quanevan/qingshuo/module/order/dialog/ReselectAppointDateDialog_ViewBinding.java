package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import r2.c_2;
import r2.g_2;

public class ReselectAppointDateDialog_ViewBinding implements Unbinder {
  public ReselectAppointDateDialog target;

  public View cancelView;

  public View confirmView;

  @a1_2
  public ReselectAppointDateDialog_ViewBinding(ReselectAppointDateDialog target) {
    // Uses the dialog window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public ReselectAppointDateDialog_ViewBinding(final ReselectAppointDateDialog target,
      View source) {
    this.target = target;

    View view;
    // The fields are assigned before the click listeners are set, so onViewClicked can use
    // tabLayout and viewpager.
    target.tabLayout = g_2.f(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = g_2.f(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = g_2.e(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    ReselectAppointDateDialog target = this.target;
    // Unbinding works once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clears the view fields so the dialog stops holding them after unbind.
    target.tabLayout = null;
    target.viewpager = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
