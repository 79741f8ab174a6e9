/*
 * Wires seven views of CoursePlayActivity, among them close, share and the tvRadio/tvVideo pair,
 * to its onClick(View) through debouncing listeners. Each view is stored so unbind can remove its
 * listener and clear the field. unbind works once and throws after that.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CoursePlayActivity_ViewBinding implements Unbinder {
  public CoursePlayActivity target;

  public View viewImgClose;

  public View viewTvRadio;

  public View viewTvVideo;

  public View viewTvCourseList;

  public View viewLlNote;

  public View viewTvCourseArticle;

  public View viewImgShare;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // The decor view is the root, so all seven ids must be in the activity's window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here, and no binding is returned.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the tapped view and has to branch on its id, since all seven views
        // share this method.
        target.onClick(v);
      }
    });
    // tvRadio and tvVideo use camel-case ids unlike the others; the R.id names must match the
    // layout exactly.
    view = Utils.findRequiredView(source, R.id.tvRadio, "method 'onClick'");
    viewTvRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "method 'onClick'");
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_list, "method 'onClick'");
    viewTvCourseList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note, "method 'onClick'");
    viewLlNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_article, "method 'onClick'");
    viewTvCourseArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_share is looked up last; the order only decides which missing id gets reported first.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the check and the later clearing rely on a single read of the field.
    CoursePlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing each listener releases an anonymous class that holds the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvRadio.setOnClickListener(null);
    viewTvRadio = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvCourseList.setOnClickListener(null);
    viewTvCourseList = null;
    viewLlNote.setOnClickListener(null);
    viewLlNote = null;
    viewTvCourseArticle.setOnClickListener(null);
    viewTvCourseArticle = null;
    // If a lookup is removed from the constructor, its pair of lines must go too, or unbind will
    // call setOnClickListener on a null field.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
