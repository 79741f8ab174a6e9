/*
 * Wires the tv_cancel view of a LogoffConfirmDialog to the dialog's onClick, passing the clicked
 * view, and keeps that view so unbind can remove the listener. Only this one view is bound here.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LogoffConfirmDialog_ViewBinding implements Unbinder {
  public LogoffConfirmDialog target;

  public View cancelButton;

  @UiThread
  public LogoffConfirmDialog_ViewBinding(LogoffConfirmDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffConfirmDialog_ViewBinding(final LogoffConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_cancel is absent from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogoffConfirmDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
