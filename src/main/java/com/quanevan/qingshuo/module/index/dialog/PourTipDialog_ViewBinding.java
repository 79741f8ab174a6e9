/*
 * Connects the left and right views of PourTipDialog to the dialog's shared onClick method and
 * detaches them again in unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content must already be set. After one unbind, a second call throws.
 */
package com.quanevan.qingshuo.module.index.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PourTipDialog_ViewBinding implements Unbinder {
  public PourTipDialog dialog;

  public View leftView;

  public View rightView;

  @UiThread
  public PourTipDialog_ViewBinding(PourTipDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public PourTipDialog_ViewBinding(final PourTipDialog dialog, View source) {
    this.dialog = dialog;

    View view;
    view = Utils.findRequiredView(source, R.id.view_left, "method 'onClick'");
    leftView = view;
    // Butterknife's debouncing listener ignores further clicks until a task it posts re-enables
    // them. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
