/*
 * Binds StudyRoundHeadView's RecyclerView field by id recycler_content and clears it again on
 * unbind. A second unbind throws.
 */
package com.quanevan.qingshuo.module.course.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class StudyRoundHeadView_ViewBinding implements Unbinder {
  public StudyRoundHeadView target;

  @UiThread
  public StudyRoundHeadView_ViewBinding(StudyRoundHeadView target) {
    // A custom view is its own root, so it is passed as both the target and the view to search.
    this(target, target);
  }

  @UiThread
  public StudyRoundHeadView_ViewBinding(StudyRoundHeadView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRoundHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
