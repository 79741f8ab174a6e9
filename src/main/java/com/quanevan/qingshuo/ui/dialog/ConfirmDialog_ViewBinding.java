/*
 * Wires three views of a ConfirmDialog layout, a close image and the left and right text views, to
 * a single target.onClick handler without storing them in dialog fields. The source defaults to
 * the dialog window's decor view. The three views are kept here only so unbind can detach their
 * debounced listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog target;

  public View cancelImgView;
  public View leftView;
  public View rightView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // One local is reused for all three lookups; a missing id fails at bind time with a message
    // naming onClick.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    cancelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are detached, so a repeated unbind is caught by the
    // check above.
    target = null;

    cancelImgView.setOnClickListener(null);
    cancelImgView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
