package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import r2.c_2;
import r2.g_2;

/**
 * Binds swipeLayout and sends tv_select_time clicks to onClick(), which takes no view argument.
 */
public final class CallRecordActivity_ViewBinding implements Unbinder {
  public CallRecordActivity target;

  public View viewTvSelectTime;

  @a1_2
  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public CallRecordActivity_ViewBinding(final CallRecordActivity target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = g_2.f(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    view = g_2.e(source, R.id.tv_select_time, "method 'onClick'");
    viewTvSelectTime = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;

    // The listener is detached so the view no longer calls into the activity after unbind.
    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;
  }
}
