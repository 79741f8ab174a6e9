/*
 * Connects the two option views of LogoffFromBottomDialog to its onClick method through debounced
 * listeners, with the dialog window's decor view as the default source. The views are kept only
 * for unbind, which detaches the listeners and can run once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LogoffFromBottomDialog_ViewBinding implements Unbinder {
  public LogoffFromBottomDialog target;

  public View continueLogoffView;
  public View continueLoginView;

  @UiThread
  public LogoffFromBottomDialog_ViewBinding(LogoffFromBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffFromBottomDialog_ViewBinding(final LogoffFromBottomDialog target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time with a message naming onClick.
    view = Utils.findRequiredView(source, R.id.tv_continue_logoff, "method 'onClick'");
    continueLogoffView = view;
    // Debouncing ignores rapid repeated taps, so a quick double tap doesn't reach the dialog's
    // listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_login, "method 'onClick'");
    continueLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the listeners are detached, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueLogoffView.setOnClickListener(null);
    continueLogoffView = null;
    continueLoginView.setOnClickListener(null);
    continueLoginView = null;
  }
}
