/*
 * Wires clicks on the privacy view to PrivacyActivity.onClick and removes that listener on unbind.
 * The rlPrivacy field keeps the view so unbind can still reach it after the lookup.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View rlPrivacy;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    rlPrivacy = view;
    // The debouncing listener drops rapid repeat clicks, so a quick burst of taps calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rlPrivacy.setOnClickListener(null);
    rlPrivacy = null;
  }
}
