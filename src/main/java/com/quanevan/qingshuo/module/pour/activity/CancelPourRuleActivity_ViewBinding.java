/*
 * Connects CancelPourRuleActivity to its layout: it assigns the rules list field and wires the
 * close image and the cancel text to the same onClicked method. The method receives the clicked
 * view and picks the action by view id. Both clickable views are kept in fields so that unbind can
 * detach their listeners, and a second unbind throws.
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

public class CancelPourRuleActivity_ViewBinding implements Unbinder {
  public CancelPourRuleActivity target;

  public View viewImgClose;

  public View viewTvCancel;

  @UiThread
  public CancelPourRuleActivity_ViewBinding(CancelPourRuleActivity target) {
    // Lookups use the window decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPourRuleActivity_ViewBinding(CancelPourRuleActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if recycler_content is absent or is not a RecyclerView.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClicked'");
    viewImgClose = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // tv_cancel is wired as a click target only, with no field, so a repeated tap does not send a
    // second cancel request.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
    viewTvCancel = view;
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
    CancelPourRuleActivity target = this.target;
    // Nulling target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;

    // Removing both listeners frees the anonymous classes that reference the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
