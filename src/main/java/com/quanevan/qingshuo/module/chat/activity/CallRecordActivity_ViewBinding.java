/*
 * Connects a CallRecordActivity to its layout with one field lookup and one debounced listener,
 * both undone by unbind, which may run only once.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds swipeLayout and sends btn_calendar clicks to onClick(), which takes no view argument.
 */
public final class CallRecordActivity_ViewBinding implements Unbinder {
  public CallRecordActivity target;

  /**
   * Despite its name, it holds the btn_calendar view, kept so unbind can remove its listener.
   */
  public View viewTvSelectTime;

  @UiThread
  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    // Lookups default to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRecordActivity_ViewBinding(final CallRecordActivity target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_calendar, "method 'onClick'");
    viewTvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallRecordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;

    // Detaching the listener keeps calendar clicks from reaching the activity once it is unbound.
    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;
  }
}
