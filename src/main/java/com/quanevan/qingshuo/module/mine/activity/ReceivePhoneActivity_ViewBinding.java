/*
 * Routes clicks on the clear button and the confirm button of ReceivePhoneActivity to its single
 * onClick(View) handler. Both views are kept in fields so that unbind can detach their listeners.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReceivePhoneActivity_ViewBinding implements Unbinder {
  public ReceivePhoneActivity target;

  public View clearPsdView;

  public View confirmView;

  @UiThread
  public ReceivePhoneActivity_ViewBinding(ReceivePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivePhoneActivity_ViewBinding(final ReceivePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, so every layout this activity uses must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.btn_clear_psd, "method 'onClick'");
    clearPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that onClick can tell the two buttons apart by the
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of touching fields that are
    // already cleared.
    this.target = null;

    clearPsdView.setOnClickListener(null);
    clearPsdView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
