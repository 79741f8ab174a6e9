package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class CourseListDialog_ViewBinding implements Unbinder {
  public CourseListDialog target;

  public View viewFlClose;

  @a1_2
  public CourseListDialog_ViewBinding(CourseListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public CourseListDialog_ViewBinding(final CourseListDialog target, View source) {
    this.target = target;

    View view;
    // number and recycleCourseList are plain field bindings with no listeners attached.
    target.number = g_2.f(source, R.id.number, "field 'number'", TextView.class);
    target.recycleCourseList = g_2.f(source, R.id.recycler_content, "field 'recycleCourseList'", RecyclerView.class);
    view = g_2.e(source, R.id.fl_close, "method 'onClick'");
    viewFlClose = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        // Unlike the other dialogs, onClick gets no view here; fl_close is the only clickable view
        // bound.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled after target is cleared, and a repeat unbind throws before it
    // reaches them.
    target.number = null;
    target.recycleCourseList = null;

    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
  }
}
