/*
 * Routes clicks on the delete and claim views of RegisterGiftDialog to the dialog's onClick
 * method, which receives the clicked view to tell them apart. The constructor binds both views,
 * and unbind clears their listeners and references. unbind throws when it is called a second time.
 */
package com.quanevan.qingshuo.module.index.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RegisterGiftDialog_ViewBinding implements Unbinder {
  public RegisterGiftDialog dialog;

  public View deleteView;

  public View claimView;

  @UiThread
  public RegisterGiftDialog_ViewBinding(RegisterGiftDialog dialog) {
    // Uses the dialog window's decor view as the search root. The window and its content must
    // exist before this runs, or the lookups by id fail.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public RegisterGiftDialog_ViewBinding(final RegisterGiftDialog dialog, View source) {
    this.dialog = dialog;

    View view;
    view = Utils.findRequiredView(source, R.id.view_del, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_get, "method 'onClick'");
    claimView = view;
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

    deleteView.setOnClickListener(null);
    deleteView = null;
    claimView.setOnClickListener(null);
    claimView = null;
  }
}
