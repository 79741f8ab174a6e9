package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds only the confirm button. onClick takes no argument, so the clicked view is not passed on.
 */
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
    view = ViewFinder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
