/*
 * Binds the coupon screen's description, confirm button and list to the activity's fields, and
 * routes confirm taps to onClicked with the tapped view. unbind clears these links and may run
 * only once.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class SelectedCouponActivity_ViewBinding implements Unbinder {
  public SelectedCouponActivity target;

  public View confirmView;

  @UiThread
  public SelectedCouponActivity_ViewBinding(SelectedCouponActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedCouponActivity_ViewBinding(final SelectedCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TUITextView.class);
    confirmView = view;
    // The debouncing listener ignores rapid repeated taps and passes the view through, which
    // onClicked checks by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedCouponActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvConfirm = null;
    target.recyclerContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
