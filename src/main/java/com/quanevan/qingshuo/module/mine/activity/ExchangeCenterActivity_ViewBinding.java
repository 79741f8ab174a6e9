/*
 * Binds the view with id btnSubmit to the exchange-center activity's no-argument onClick, using a
 * debouncing listener, and detaches it again in unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ExchangeCenterActivity_ViewBinding implements Unbinder {
  public ExchangeCenterActivity target;

  public View viewBtnConfirm;

  @UiThread
  public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCenterActivity_ViewBinding(final ExchangeCenterActivity target, View source) {
    this.target = target;

    View view;
    // Stored under the name viewBtnConfirm although the id is btnSubmit; onClick takes no
    // argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the listener so that a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
