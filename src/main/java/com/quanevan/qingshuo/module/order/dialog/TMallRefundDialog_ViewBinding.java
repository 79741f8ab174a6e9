package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class TMallRefundDialog_ViewBinding implements Unbinder {
  public TMallRefundDialog target;

  public View confirmView;

  @a1_2
  public TMallRefundDialog_ViewBinding(TMallRefundDialog target) {
    // Binds against the dialog window's decor view, which must already exist at this point.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public TMallRefundDialog_ViewBinding(final TMallRefundDialog target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TMallRefundDialog target = this.target;
    // Unbind may run only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Removing the listener drops the click callback's reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
