/*
 * Wires the dismiss image of an ExchangeSucDialog to the dialog's no-argument onClick, and keeps
 * that view in deleteButton so unbind can remove the listener. It assigns no dialog fields, only
 * this one click.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ExchangeSucDialog_ViewBinding implements Unbinder {
  public ExchangeSucDialog target;

  public View deleteButton;

  @UiThread
  public ExchangeSucDialog_ViewBinding(ExchangeSucDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSucDialog_ViewBinding(final ExchangeSucDialog target, View source) {
    this.target = target;

    View view;
    // Throws if img_dismiss is absent from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeSucDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
