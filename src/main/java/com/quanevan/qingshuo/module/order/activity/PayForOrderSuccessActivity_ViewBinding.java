/*
 * ButterKnife binding for the payment success screen. It finds the required container and wires
 * the close icon through a debouncing listener to onClick. unbind clears both exactly once and
 * throws if it is called again.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PayForOrderSuccessActivity_ViewBinding implements Unbinder {
  private PayForOrderSuccessActivity target;

  private View viewImgFinish;

  @UiThread
  public PayForOrderSuccessActivity_ViewBinding(PayForOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForOrderSuccessActivity_ViewBinding(final PayForOrderSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    // The close icon has no activity field; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForOrderSuccessActivity target = this.target;
    // Nulling target first makes a second unbind fail straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
