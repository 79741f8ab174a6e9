/*
 * Connects a JDEvaluateDialog to its layout by finding the view with id tv_know and sending its
 * clicks to the dialog's onClick, with rapid repeat taps filtered out. The one-argument
 * constructor searches the dialog's decor view, so the dialog's layout must already be set. unbind
 * detaches that listener.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JDEvaluateDialog_ViewBinding implements Unbinder {
  public JDEvaluateDialog target;

  public View confirmView;

  @UiThread
  public JDEvaluateDialog_ViewBinding(JDEvaluateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDEvaluateDialog_ViewBinding(final JDEvaluateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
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
    JDEvaluateDialog target = this.target;
    // A second unbind fails here instead of dereferencing confirmView, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
