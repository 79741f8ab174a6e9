/*
 * Connects IndexCourseView to its layout. It looks up rv_growth_course into rvGrowthCourse and
 * sends taps on tv_growth_course to onClick(View) through a debouncing listener. unbind clears the
 * field and the listener, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexCourseView_ViewBinding implements Unbinder {
  public IndexCourseView target;

  public View viewTvGrowthCourse;

  @UiThread
  public IndexCourseView_ViewBinding(IndexCourseView target) {
    // Searches for the children inside the view itself.
    this(target, target);
  }

  @UiThread
  public IndexCourseView_ViewBinding(final IndexCourseView target, View source) {
    this.target = target;

    View view;
    // Throws if rv_growth_course is missing or is not a DisableRecyclerView.
    target.rvGrowthCourse = Utils.findRequiredViewAsType(source, R.id.rv_growth_course, "field 'rvGrowthCourse'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_growth_course, "method 'onClick'");
    viewTvGrowthCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so that the id check in onClick matches tv_growth_course.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCourseView target = this.target;
    // Stops a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrowthCourse = null;

    // Removing the listener drops the click path back to target.
    viewTvGrowthCourse.setOnClickListener(null);
    viewTvGrowthCourse = null;
  }
}
