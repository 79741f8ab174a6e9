/*
 * Holds ButterKnife's binding for MineCourseActivity. It installs one debounced listener when
 * built and removes it on the only permitted unbind.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only imgDiscover is wired, to onClick() with no argument. The lookup runs over the activity's
 * decor view.
 */
public final class MineCourseActivity_ViewBinding implements Unbinder {
  public MineCourseActivity target;

  public View viewImgDiscover;

  @UiThread
  public MineCourseActivity_ViewBinding(MineCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCourseActivity_ViewBinding(final MineCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if imgDiscover isn't in the window, so the
    // layout must define that id.
    view = Utils.findRequiredView(source, R.id.imgDiscover, "method 'onClick'");
    viewImgDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because the listener debounces, a second tap that arrives before the main thread
        // re-enables clicks is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineCourseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Detaching the listener releases its captured reference to the activity.
    viewImgDiscover.setOnClickListener(null);
    viewImgDiscover = null;
  }
}
