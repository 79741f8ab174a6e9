/*
 * Connects tv_warning and btn_quote of StudyNoteDetailsActivity to its onClick(View) through
 * debouncing listeners. Both views are kept for unbind, which throws if it is called again.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StudyNoteDetailsActivity_ViewBinding implements Unbinder {
  public StudyNoteDetailsActivity target;

  public View viewTvWarning;

  public View viewBtnQuote;

  @UiThread
  public StudyNoteDetailsActivity_ViewBinding(StudyNoteDetailsActivity target) {
    // The activity's decor view is searched, so both ids must be in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNoteDetailsActivity_ViewBinding(final StudyNoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onClick'");
    viewTvWarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick gets the tapped view and must compare ids to tell warning from quote.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quote, "method 'onClick'");
    viewBtnQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudyNoteDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first guards against a second unbind.
    this.target = null;

    // Listeners are removed before the fields are nulled, because the fields are the only handle
    // this class keeps on the views.
    viewTvWarning.setOnClickListener(null);
    viewTvWarning = null;
    viewBtnQuote.setOnClickListener(null);
    viewBtnQuote = null;
  }
}
