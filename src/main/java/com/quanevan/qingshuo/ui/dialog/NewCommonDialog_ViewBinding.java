/*
 * Binds the cancel and confirm text views of a NewCommonDialog layout to the dialog's onClick
 * method with debounced listeners, without assigning any dialog fields. The source defaults to the
 * dialog window's decor view, and binding fails if either view is missing there. unbind detaches
 * both listeners and may be called once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class NewCommonDialog_ViewBinding implements Unbinder {
  public NewCommonDialog target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public NewCommonDialog_ViewBinding(NewCommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonDialog_ViewBinding(final NewCommonDialog target, View source) {
    this.target = target;

    View view;
    // One local is reused for both lookups; the stored fields let unbind reach each view later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
