/*
 * Attaches the bm_back view of JournalIndexActivity to a debounced click listener and removes it
 * in unbind. The constructor searches the activity's decor view unless a source is given. unbind
 * may run only once; a second call throws because target is already null.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a single click on bm_back to the target's oinClick, which takes no view argument.
 */
public final class JournalIndexActivity_ViewBinding implements Unbinder {
  public JournalIndexActivity target;

  public View viewImgFinish;

  @UiThread
  public JournalIndexActivity_ViewBinding(JournalIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalIndexActivity_ViewBinding(JournalIndexActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no bm_back view.
    view = Utils.findRequiredView(source, R.id.bm_back, "method 'oinClick'");
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oinClick();
      }
    });
  }

  @Override
  public void unbind() {
    JournalIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaches the listener, which captures the activity, before the field is cleared.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
