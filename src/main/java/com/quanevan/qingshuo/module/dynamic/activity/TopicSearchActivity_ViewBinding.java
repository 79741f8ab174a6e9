/*
 * Sends clicks on the cancel view in TopicSearchActivity's layout to the activity's no-argument
 * onClick. unbind removes the listener and throws if it is called a second time.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TopicSearchActivity_ViewBinding implements Unbinder {
  public TopicSearchActivity target;

  public View cancelView;

  @UiThread
  public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments and
        // only this one view uses it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
