package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class JDEvaluateDialog_ViewBinding implements Unbinder {
  public JDEvaluateDialog target;

  public View confirmView;

  @a1_2
  public JDEvaluateDialog_ViewBinding(JDEvaluateDialog target) {
    // Views are looked up under the dialog window's decor view, so the window must already exist
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public JDEvaluateDialog_ViewBinding(final JDEvaluateDialog target, View source) {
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
    JDEvaluateDialog target = this.target;
    // Unbinding works once only: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
