/*
 * Connects CancelPourActivity to its layout under a root view: it assigns the status text field
 * and attaches a listener to each of the three button ids. Every listener forwards the clicked
 * view to the same onClicked method, which picks the action by view id. The clickable views are
 * kept in fields so that unbind can detach their listeners. unbind may run once only, and a second
 * call throws.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelPourActivity_ViewBinding implements Unbinder {
  public CancelPourActivity target;

  public View viewTvCancel;

  public View viewTvWait;

  public View viewTvRule;

  @UiThread
  public CancelPourActivity_ViewBinding(CancelPourActivity target) {
    // With no explicit root, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPourActivity_ViewBinding(CancelPourActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has another type, and the quoted text
    // names the binding in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", PFMTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
    viewTvCancel = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap does not send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait, "method 'onClicked'");
    viewTvWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClicked'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelPourActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;

    // Detaching the listeners drops the anonymous classes that still hold the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvWait.setOnClickListener(null);
    viewTvWait = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
