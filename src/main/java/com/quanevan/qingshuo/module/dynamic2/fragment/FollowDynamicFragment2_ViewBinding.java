/*
 * Routes taps on the view with id img_follow_all to the fragment's onclick method through a
 * debouncing listener. It keeps that view so unbind can detach the listener. Unbind can run only
 * once.
 */
package com.quanevan.qingshuo.module.dynamic2.fragment;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class FollowDynamicFragment2_ViewBinding implements Unbinder {
  private FollowDynamicFragment2 target;

  private View imgFollowAll;

  @UiThread
  public FollowDynamicFragment2_ViewBinding(final FollowDynamicFragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_follow_all, "method 'onclick'");
    imgFollowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind call fails here before touching the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgFollowAll.setOnClickListener(null);
    imgFollowAll = null;
  }
}
