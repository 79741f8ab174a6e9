/*
 * Connects a TMallEvaluateDialog to its layout by finding the view with id tv_confirm in the
 * dialog's decor view and forwarding its clicks, with rapid repeat taps filtered out, to the
 * dialog's onClick. unbind removes that listener and throws if it is called a second time.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TMallEvaluateDialog_ViewBinding implements Unbinder {
  public TMallEvaluateDialog target;

  public View confirmView;

  @UiThread
  public TMallEvaluateDialog_ViewBinding(TMallEvaluateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMallEvaluateDialog_ViewBinding(final TMallEvaluateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tv_confirm is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TMallEvaluateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
