/*
 * Binds the recharge screen's views to its activity. The constructor finds the content list and
 * the pay button under a root view and wires the button to the activity's click handler. unbind
 * releases those references and can succeed only once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {
  private RechargeBalanceActivity target;
  private View btnPay;

  @UiThread
  public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target) {
    // With only an activity given, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeBalanceActivity_ViewBinding(final RechargeBalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if this view is missing or is not a RecyclerView; the quoted
    // text names the field in that error.
    target.recyclerContent = Utils.findRequiredViewAsType(source, 2131297171, "field \'recyclerContent\'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_pay, "method \'onViewClicked\'");
    this.btnPay = view;

    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeBalanceActivity target = this.target;
    // A second unbind is rejected rather than ignored, because the first call clears target.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.recyclerContent = null;

      // Removing the listener also drops the anonymous class's hold on the activity.
      this.btnPay.setOnClickListener(null);
      this.btnPay = null;
    }
  }
}
