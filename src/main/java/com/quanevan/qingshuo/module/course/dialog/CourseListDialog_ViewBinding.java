/*
 * Binds the count TextView and the course RecyclerView of a CourseListDialog and makes icon_close
 * call its no-argument onClick(). unbind() clears both fields and the close listener, and may be
 * called only once.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseListDialog_ViewBinding implements Unbinder {
  public CourseListDialog target;

  public View viewFlClose;

  @UiThread
  public CourseListDialog_ViewBinding(CourseListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListDialog_ViewBinding(final CourseListDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if number or recycler_content is missing or not of the stated class, so
    // a layout change shows up at bind time.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recycleCourseList = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycleCourseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    // Kept only so unbind() can remove the listener; the dialog holds no field for this view.
    viewFlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other dialogs, onClick gets no view here; icon_close is the only clickable view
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

    target.number = null;
    target.recycleCourseList = null;

    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
  }
}
