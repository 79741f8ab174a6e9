/*
 * Binds RewardedFragment to its layout. The constructor finds the three summary text views,
 * btnDays and recyclerContent under the root, stopping at the first missing id. It sends debounced
 * btnDays clicks to onViewClicked(). unbind, allowed once, nulls those five fragment fields and
 * removes the click listener.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class RewardedFragment_ViewBinding implements Unbinder {
  public RewardedFragment target;

  @UiThread
  public RewardedFragment_ViewBinding(final RewardedFragment target, View source) {
    this.target = target;

    View view;
    // The three summary views are display-only and get no listener.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", AppCompatTextView.class);
    target.tvRewardedCount = Utils.findRequiredViewAsType(source, R.id.tv_rewarded_count, "field 'tvRewardedCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", TUITextView.class);
    // Kept so unbind can detach the listener after target.btnDays has been nulled.
    daysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // onViewClicked takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardedFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.tvPersonCount = null;
    target.tvRewardedCount = null;
    target.btnDays = null;
    target.recyclerContent = null;

    // Removing the listener drops the anonymous class and its captured reference to the fragment.
    daysView.setOnClickListener(null);
    daysView = null;
  }

  public View daysView;
}
