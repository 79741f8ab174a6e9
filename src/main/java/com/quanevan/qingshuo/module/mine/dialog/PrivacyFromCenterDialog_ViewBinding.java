/*
 * Connects a PrivacyFromCenterDialog to its layout by routing clicks on the cancel and confirm
 * text views to the dialog's onClick, and keeps both views so unbind can detach their listeners.
 * unbind may run only once.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyFromCenterDialog_ViewBinding implements Unbinder {
  public PrivacyFromCenterDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public PrivacyFromCenterDialog_ViewBinding(PrivacyFromCenterDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyFromCenterDialog_ViewBinding(final PrivacyFromCenterDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_cancel or tv_confirm is absent from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on confirm cannot call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyFromCenterDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
