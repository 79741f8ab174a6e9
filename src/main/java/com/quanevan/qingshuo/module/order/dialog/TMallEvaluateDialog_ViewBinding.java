package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class TMallEvaluateDialog_ViewBinding implements Unbinder {
  public TMallEvaluateDialog target;

  public View confirmView;

  @a1_2
  public TMallEvaluateDialog_ViewBinding(TMallEvaluateDialog target) {
    // Views are looked up under the dialog window's decor view, so the window must exist before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public TMallEvaluateDialog_ViewBinding(final TMallEvaluateDialog target, View source) {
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
    TMallEvaluateDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Removing the listener drops the click callback's reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
