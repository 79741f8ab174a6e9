/*
 * Binds two views of EditStudyRecordActivity, finish and tv_confirm, to one onClicked(View) method
 * through debouncing listeners. Both are detached on the single allowed unbind.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditStudyRecordActivity_ViewBinding implements Unbinder {
  public EditStudyRecordActivity target;

  public View viewFinish;

  public View viewTvConfirm;

  @UiThread
  public EditStudyRecordActivity_ViewBinding(EditStudyRecordActivity target) {
    // The decor view is the root, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStudyRecordActivity_ViewBinding(final EditStudyRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same method, which has to check v's id to tell finish from confirm.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditStudyRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a repeat unbind throws instead of touching fields that are already cleared.
    this.target = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
