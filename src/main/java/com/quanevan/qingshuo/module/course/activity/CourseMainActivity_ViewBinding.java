/*
 * Attaches CourseMainActivity.onClicked() to the tv_help view through ButterKnife's debouncing
 * click listener. It keeps that view so unbind can detach the listener again.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseMainActivity_ViewBinding implements Unbinder {
  public CourseMainActivity target;

  public View viewTvHelp;

  @UiThread
  public CourseMainActivity_ViewBinding(CourseMainActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseMainActivity_ViewBinding(final CourseMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_help isn't found; the string names the method only for
    // that message.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClicked'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseMainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Removing the listener drops the anonymous class that captured the activity.
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
  }
}
