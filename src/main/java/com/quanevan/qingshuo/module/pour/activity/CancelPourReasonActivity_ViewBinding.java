/*
 * Connects CancelPourReasonActivity to its layout: it assigns the reason list field and wires the
 * submit image to the activity's no-argument onClicked. unbind clears both and detaches the
 * listener, and it can run only once.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelPourReasonActivity_ViewBinding implements Unbinder {
  public CancelPourReasonActivity target;

  public View viewImgSubmit;

  @UiThread
  public CancelPourReasonActivity_ViewBinding(CancelPourReasonActivity target) {
    // The window decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPourReasonActivity_ViewBinding(CancelPourReasonActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_submit, "method 'onClicked'");
    viewImgSubmit = view;
    // The debouncing listener keeps rapid repeat taps on submit from firing onClicked twice. The
    // clicked view is dropped because onClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelPourReasonActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;

    // Clearing the listener releases the anonymous class's hold on the activity.
    viewImgSubmit.setOnClickListener(null);
    viewImgSubmit = null;
  }
}
