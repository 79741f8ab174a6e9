/*
 * Binds RewardFragment to its layout. The constructor finds btnDays and recyclerContent under the
 * root and forwards debounced btnDays clicks to onViewClicked(). unbind, allowed only once, clears
 * both fields and the listener.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class RewardFragment_ViewBinding implements Unbinder {
  public RewardFragment target;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", TUITextView.class);
    daysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The fragment's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDays = null;
    target.recyclerContent = null;

    // daysView is kept separately because target.btnDays was already nulled above.
    daysView.setOnClickListener(null);
    daysView = null;
  }

  public View daysView;
}
