/*
 * Wires ApplyAnchorSuccessDialog's btn_cancel to its onViewClicked method when constructed, and
 * unbind() removes that listener. Calling unbind() a second time throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ApplyAnchorSuccessDialog_ViewBinding implements Unbinder {
  private ApplyAnchorSuccessDialog target;

  private View btnCancelView;

  public ApplyAnchorSuccessDialog_ViewBinding(final ApplyAnchorSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onViewClicked if source has no btn_cancel, so the layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAnchorSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the dialog reference captured by the anonymous listener.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
