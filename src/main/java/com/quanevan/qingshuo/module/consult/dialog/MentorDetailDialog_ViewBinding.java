/*
 * Binds the detail dialog's cancel button so that a click reaches the dialog's onClick through
 * ButterKnife's debouncing listener, and unbind detaches it again. Unbind may run only once.
 */
package com.quanevan.qingshuo.module.consult.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MentorDetailDialog_ViewBinding implements Unbinder {
  public MentorDetailDialog target;

  public View containerView;

  @UiThread
  public MentorDetailDialog_ViewBinding(MentorDetailDialog target) {
    // Uses the window's decor view as the root, so mentor_detail_bt_cancel must already be in the
    // dialog's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorDetailDialog_ViewBinding(final MentorDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the onClick method in
    // its message.
    view = Utils.findRequiredView(source, R.id.mentor_detail_bt_cancel, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the debouncer's reference to the dialog.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
