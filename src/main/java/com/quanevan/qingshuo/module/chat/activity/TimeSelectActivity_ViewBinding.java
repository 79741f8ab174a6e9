/*
 * Binds TimeSelectActivity's day picker by id and gives the back and confirm views debouncing
 * click listeners. Both listeners call the shared onClick, which branches on the view id. unbind
 * clears the picker field and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.calendar.DayPickerView;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  public TimeSelectActivity target;

  public View viewImgBack;

  public View viewTvConfirm;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.daypickeview, "field 'timePicker'", DayPickerView.class);
    // Back and confirm have no activity fields; only the references kept here let unbind remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onClick can tell back and confirm apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
