/*
 * Wires the cancel and confirm views of MessageAlertDialog to the dialog's single onClick method,
 * so onClick must tell the two apart by the view it receives. Both views are looked up by id under
 * the given root, and findRequiredView throws if either one is absent. unbind detaches both
 * listeners.
 */
package com.quanevan.qingshuo.module.index.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MessageAlertDialog_ViewBinding implements Unbinder {
  public MessageAlertDialog dialog;

  public View cancelView;

  public View confirmView;

  @UiThread
  public MessageAlertDialog_ViewBinding(MessageAlertDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertDialog_ViewBinding(final MessageAlertDialog dialog, View source) {
    this.dialog = dialog;

    View view;
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Makes unbind a one-time call: a second call throws because dialog is already null, and it
    // never reaches the view fields, which are null by then.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
