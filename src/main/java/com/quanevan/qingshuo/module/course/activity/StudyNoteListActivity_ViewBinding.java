/*
 * Provides ButterKnife's binding for StudyNoteListActivity. One debounced listener on the toolbar
 * text is set up in the constructor and removed by unbind, which can run just once.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only right_text_view_toolbar_text is wired, to onClicked() with no argument. The view is found in the
 * decor view.
 */
public final class StudyNoteListActivity_ViewBinding implements Unbinder {
  public StudyNoteListActivity target;

  public View viewFlEditStudyRecord;

  @UiThread
  public StudyNoteListActivity_ViewBinding(StudyNoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNoteListActivity_ViewBinding(final StudyNoteListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the window.
    view = Utils.findRequiredView(source, R.id.right_text_view_toolbar_text, "method 'onClicked'");
    // The toolbar text view is stored in viewFlEditStudyRecord, which unbind reads to detach the
    // listener.
    viewFlEditStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StudyNoteListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the view is cleared, so a repeat call throws.
    this.target = null;

    viewFlEditStudyRecord.setOnClickListener(null);
    viewFlEditStudyRecord = null;
  }
}
