/*
 * Binds UpdateDialog's views and click handlers by resource id, and releases them again, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view under the source
 * view, casts it to the field's type, and stores it on the target. It keeps the three clickable
 * buttons in its own fields so that unbind can remove their listeners later. Every button sends
 * its clicks to target.onViewClicked. unbind nulls all bindings and may run only once, because a
 * second call throws.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View btnForceView;

  public View btnCancelView;

  public View btnUpdateView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the description
    // string becomes part of that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", DisableRecyclerView.class);
    View view;
    // The local view is reused for each button so the same lookup both fills the typed field and
    // is kept for removing the listener in unbind.
    target.btnForce = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_force, "field 'btnForce' and method 'onViewClicked'"), R.id.btn_force, "field 'btnForce'", TUITextView.class);
    btnForceView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.btnCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'"), R.id.btn_cancel, "field 'btnCancel'", TUITextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnUpdate = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'"), R.id.btn_update, "field 'btnUpdate'", TUITextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // target doubles as the bound flag: it is cleared first, so any later call to unbind fails on
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.btnForce = null;
    target.viewDivider = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.btnLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the dialog.
    btnForceView.setOnClickListener(null);
    btnForceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
