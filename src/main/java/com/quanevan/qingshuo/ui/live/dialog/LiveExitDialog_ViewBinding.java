/*
 * Connects a LiveExitDialog to its layout by finding the required tip label and four buttons
 * (cancel, home, exit, dismiss) in the source view. Clicks on every button go through a debouncing
 * listener to the same target.onViewClicked, which receives the clicked view and must tell the
 * buttons apart by id. The button views are kept in fields only so that unbind can remove their
 * listeners. unbind may run once; it clears the target's field and listeners, and a second call
 * throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveExitDialog_ViewBinding implements Unbinder {
  private LiveExitDialog target;

  private View btnCancelView;

  private View btnHomeView;

  private View btnExitView;

  private View btnDismissView;

  public LiveExitDialog_ViewBinding(final LiveExitDialog target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from source, so a layout missing any of
    // these views fails here rather than at click time.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onViewClicked'");
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveExitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup is what makes a repeated unbind hit the
    // exception above.
    this.target = null;

    target.tip = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
