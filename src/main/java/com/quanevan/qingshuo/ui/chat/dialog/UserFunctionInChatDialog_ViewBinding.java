/*
 * Sends taps on the order, info, report and cancel buttons of the user function dialog to the
 * dialog's onViewClicked, and removes those listeners on unbind. All four buttons are required in
 * the layout.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class UserFunctionInChatDialog_ViewBinding implements Unbinder {
  private UserFunctionInChatDialog target;

  private View btnOrderView;

  private View btnInfoView;

  private View btnReportView;

  private View btnCancelView;

  /**
   * Each button view is kept in a field only so unbind can remove its listener later.
   */
  public UserFunctionInChatDialog_ViewBinding(final UserFunctionInChatDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    btnOrderView = view;
    // A debouncing listener drops a second tap that comes before the main thread has re-enabled
    // clicks, so one fast double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onViewClicked'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is used only to detect a second unbind, which throws; no dialog fields are set
    // here, so none are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the buttons from holding callbacks into the dialog after
    // unbind.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
