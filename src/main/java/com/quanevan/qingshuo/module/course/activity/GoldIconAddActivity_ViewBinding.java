/*
 * Supplies ButterKnife's binding for GoldIconAddActivity. One debounced click listener is
 * installed when the binding is built and removed by unbind, which may be called only once.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only gold_ll is wired, to onClick() with no argument. The one-argument constructor searches
 * the decor view.
 */
public final class GoldIconAddActivity_ViewBinding implements Unbinder {
  public GoldIconAddActivity target;

  public View viewTvConfirm;

  @UiThread
  public GoldIconAddActivity_ViewBinding(GoldIconAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldIconAddActivity_ViewBinding(final GoldIconAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gold_ll, "method 'onClick'");
    // The gold_ll view is stored in viewTvConfirm, the field unbind uses to remove the listener.
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped here, so onClick gets no argument telling it which view
        // fired.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoldIconAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw.
    this.target = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
