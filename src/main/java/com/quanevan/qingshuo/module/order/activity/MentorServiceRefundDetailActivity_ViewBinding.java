/*
 * Connects the four clickable views of the refund-detail screen to
 * MentorServiceRefundDetailActivity.onClick. No view fields are set on the activity; the Views are
 * held here only so unbind can detach their listeners. unbind throws if called twice.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MentorServiceRefundDetailActivity_ViewBinding implements Unbinder {
  public MentorServiceRefundDetailActivity target;

  public View applyView;

  public View cancelView;

  public View customerView;

  public View openReasonView;

  @UiThread
  public MentorServiceRefundDetailActivity_ViewBinding(MentorServiceRefundDetailActivity target) {
    // Searches from the window's decor view, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorServiceRefundDetailActivity_ViewBinding(
      final MentorServiceRefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_apply is missing. All four ids are required, and each routes to onClick, which
    // must switch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_reason, "method 'onClick'");
    openReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentorServiceRefundDetailActivity target = this.target;
    // target doubles as the bound flag; once it is null, any further unbind call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners hold target, so clearing them releases the activity from these views.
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
