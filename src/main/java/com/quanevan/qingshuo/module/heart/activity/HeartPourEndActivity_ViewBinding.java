/*
 * Butter Knife binding that finds the chat and close views under a root, sends their debounced
 * clicks to target.onClick, and clears both listeners in unbind, which may run only once.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on the chat and close views to onClick, and undoes this in unbind().
 */
public final class HeartPourEndActivity_ViewBinding implements Unbinder {
  public HeartPourEndActivity target;

  public View viewChat;

  public View viewClose;

  @UiThread
  public HeartPourEndActivity_ViewBinding(HeartPourEndActivity target) {
    // The decor view is the root, so the activity's layout must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartPourEndActivity_ViewBinding(final HeartPourEndActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_chat, "method 'onClick'");
    viewChat = view;
    // Butter Knife's DebouncingOnClickListener drops a click while an earlier one is pending, so a
    // double tap on chat or close calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewChat.setOnClickListener(null);
    viewChat = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
