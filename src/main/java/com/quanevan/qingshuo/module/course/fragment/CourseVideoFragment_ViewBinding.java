/*
 * Binds CourseVideoFragment's single video player view, found by id JzVideo, into its jZVideo
 * field. unbind clears that field and the target, and a second call throws.
 */
package com.quanevan.qingshuo.module.course.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.course.view.MyJzvdStd;

import butterknife.internal.Utils;

public final class CourseVideoFragment_ViewBinding implements Unbinder {
  public CourseVideoFragment target;

  @UiThread
  public CourseVideoFragment_ViewBinding(CourseVideoFragment target, View source) {
    this.target = target;

    target.jZVideo = Utils.findRequiredViewAsType(source, R.id.JzVideo, "field 'jZVideo'", MyJzvdStd.class);
  }

  @Override
  public void unbind() {
    CourseVideoFragment target = this.target;
    // Because target is nulled before the field is cleared, any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jZVideo = null;
  }
}
