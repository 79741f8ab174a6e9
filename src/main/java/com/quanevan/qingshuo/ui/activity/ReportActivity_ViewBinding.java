package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds tvSubmit to ReportActivity.onClick(), which takes no view argument. The activity gets no
 * field for it, so only this binding keeps the view for unbind().
 */
public final class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
