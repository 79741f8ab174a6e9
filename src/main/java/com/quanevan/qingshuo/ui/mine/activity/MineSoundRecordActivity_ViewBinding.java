/*
 * Wires MineSoundRecordActivity's layout to its fields and click handler. It looks up the
 * function, reset, confirm and back views, and assigns the first three plus the two text views to
 * the activity's fields. Clicks on all four buttons are routed through a debouncing listener into
 * onViewClicked. The button views are also kept here so unbind can detach those listeners and drop
 * every reference.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class MineSoundRecordActivity_ViewBinding implements Unbinder {
  private MineSoundRecordActivity target;

  private View viewBtnFunction;

  private View viewBtnReset;

  private View viewBtnConfirm;

  private View viewBtnBack;

  public MineSoundRecordActivity_ViewBinding(final MineSoundRecordActivity target, View source) {
    this.target = target;

    View view;
    // The function button also receives the activity's touch listener; clicks arrive here only
    // when that listener returns false for the release.
    view = Utils.findRequiredView(source, R.id.btn_function, "field 'btnFunction' and method 'onViewClicked'");
    target.btnFunction = Utils.castView(view, R.id.btn_function, "field 'btnFunction'", ImageView.class);
    viewBtnFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", CompatTextView.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", CompatTextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button has no field in the activity; only its click listener is bound, and its view
    // is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineSoundRecordActivity target = this.target;
    // Unbinding twice is an error: the first call clears the target, and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFunction = null;
    target.time = null;
    target.tip = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Clearing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewBtnFunction.setOnClickListener(null);
    viewBtnFunction = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
