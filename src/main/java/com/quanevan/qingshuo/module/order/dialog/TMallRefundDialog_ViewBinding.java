/*
 * Connects a TMallRefundDialog to its layout by finding the view with id tv_know in the dialog's
 * decor view and forwarding its clicks, with rapid repeat taps filtered out, to the dialog's
 * onClick. unbind removes that listener and throws if it is called a second time.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TMallRefundDialog_ViewBinding implements Unbinder {
  public TMallRefundDialog target;

  public View confirmView;

  @UiThread
  public TMallRefundDialog_ViewBinding(TMallRefundDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMallRefundDialog_ViewBinding(final TMallRefundDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    confirmView = view;
    // The listener captures target, so until unbind clears it the view keeps the dialog reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TMallRefundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
