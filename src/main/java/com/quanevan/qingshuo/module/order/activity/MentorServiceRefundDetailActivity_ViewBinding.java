package com.quanevan.qingshuo.module.order.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds no fields, only four click handlers. All of them call the activity's single onClick, which
 * must tell them apart by the view.
 */
public final class MentorServiceRefundDetailActivity_ViewBinding implements Unbinder {
  public MentorServiceRefundDetailActivity target;

  public View applyView;

  public View cancelView;

  public View customerView;

  public View openReasonView;

  @a1_2
  public MentorServiceRefundDetailActivity_ViewBinding(MentorServiceRefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public MentorServiceRefundDetailActivity_ViewBinding(
      final MentorServiceRefundDetailActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.tv_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.tv_customer, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.btn_open_reason, "method 'onClick'");
    openReasonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentorServiceRefundDetailActivity target = this.target;
    // Unbinding twice throws. The target is cleared before the listeners are removed, so that
    // check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    openReasonView.setOnClickListener(null);
    openReasonView = null;
  }
}
