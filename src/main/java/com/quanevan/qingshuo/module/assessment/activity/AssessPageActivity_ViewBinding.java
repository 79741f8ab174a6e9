/*
 * Connects the back image, back text and next text of the page activity to its onClick(View)
 * handler through debounced listeners, looking each one up by id under a root view, and detaches
 * them all in unbind(), which may run only once.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessPageActivity_ViewBinding implements Unbinder {
  public AssessPageActivity target;

  public View imgBack;

  public View tvBack;

  public View tvNext;

  @UiThread
  public AssessPageActivity_ViewBinding(AssessPageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessPageActivity_ViewBinding(final AssessPageActivity target, View source) {
    this.target = target;

    View view;
    // If any of these three ids is missing, findRequiredView throws and construction stops.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so the view stops holding the
    // activity.
    imgBack.setOnClickListener(null);
    imgBack = null;
    tvBack.setOnClickListener(null);
    tvBack = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
