/*
 * Attaches the bm_share view of NewUserUsedDescActivity to a debounced click listener and removes
 * it in unbind. The constructor searches the activity's decor view unless a source is given.
 * unbind may run only once; a second call throws because target is already null.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a single click on bm_share to the target's onClick, which takes no view argument.
 */
public final class NewUserUsedDescActivity_ViewBinding implements Unbinder {
  public NewUserUsedDescActivity target;

  public View viewImgShare;

  @UiThread
  public NewUserUsedDescActivity_ViewBinding(NewUserUsedDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserUsedDescActivity_ViewBinding(NewUserUsedDescActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no bm_share view.
    view = Utils.findRequiredView(source, R.id.bm_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewUserUsedDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaches the listener, which captures the activity, before the field is cleared.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
