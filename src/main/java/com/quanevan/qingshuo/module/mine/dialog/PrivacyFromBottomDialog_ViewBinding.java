/*
 * Connects a PrivacyFromBottomDialog to its layout by routing clicks on the online, offline and
 * cancel views to the dialog's onClick, and keeps all three views so unbind can detach their
 * listeners. The binding assigns no dialog fields, and unbind may run only once.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyFromBottomDialog_ViewBinding implements Unbinder {
  public PrivacyFromBottomDialog target;

  public View onlineView;

  public View offlineView;

  public View cancelButton;

  @UiThread
  public PrivacyFromBottomDialog_ViewBinding(PrivacyFromBottomDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyFromBottomDialog_ViewBinding(final PrivacyFromBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout, using the quoted text to name the
    // failing method binding.
    view = Utils.findRequiredView(source, R.id.fl_online, "method 'onClick'");
    onlineView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap cannot fire the same choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_offline, "method 'onClick'");
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelButton = view;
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
    PrivacyFromBottomDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    onlineView.setOnClickListener(null);
    onlineView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
