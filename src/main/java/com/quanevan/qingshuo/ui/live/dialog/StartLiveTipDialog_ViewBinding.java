/*
 * Butter Knife binder for StartLiveTipDialog. It injects ivTip, routes btn_tip and btn_confirm
 * clicks through debouncing listeners to onViewClicked, and undoes both in unbind, which throws if
 * called twice.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class StartLiveTipDialog_ViewBinding implements Unbinder {
  private StartLiveTipDialog target;

  private View viewTip;

  private View viewConfirm;

  public StartLiveTipDialog_ViewBinding(StartLiveTipDialog target, View source) {
    this.target = target;

    // ivTip is only read and toggled by the dialog. Taps reach it through btn_tip instead of a
    // listener of its own.
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tip, "method 'onViewClicked'");
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartLiveTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the injected view so the dialog stops referencing it. The two stored click views are
    // detached next.
    target.ivTip = null;

    viewTip.setOnClickListener(null);
    viewTip = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
