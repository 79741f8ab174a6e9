/*
 * Hooks the cancel and play buttons of a NoWIFIPlayDialog to its onViewClicked(View), which picks
 * the action by the view's id. Unlike the other bindings here, this class is not final and its
 * unbind() is marked @CallSuper, so any subclass overriding it must call this version to detach
 * both listeners.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoWIFIPlayDialog_ViewBinding implements Unbinder {
  public NoWIFIPlayDialog target;

  public View viewBtnCancel;

  public View viewBtnPlay;

  @UiThread
  public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoWIFIPlayDialog_ViewBinding(final NoWIFIPlayDialog target, View source) {
    this.target = target;

    View view;
    // Throws if btn_cancel is not in the layout; the quoted text names the method in the message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoWIFIPlayDialog target = this.target;
    // A second unbind() fails here because the first has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
  }
}
