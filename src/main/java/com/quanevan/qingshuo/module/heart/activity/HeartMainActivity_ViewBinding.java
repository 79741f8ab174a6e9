/*
 * Butter Knife binding for HeartMainActivity: the constructor finds each required view under a
 * root and sets a debounced click listener that calls target.onClick, and unbind clears those
 * listeners and fields. Both run on the UI thread, and a binding can be unbound only once.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on six views of HeartMainActivity to its onClick, and undoes this in unbind().
 */
public final class HeartMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which clears it first and uses a null value to reject a second call.
   */
  public HeartMainActivity target;

  public View viewTitle;

  public View viewPour;

  public View viewLive;

  public View viewOpenSwitch;

  public View viewSearchAll;

  public View viewGetCoupon;

  @UiThread
  public HeartMainActivity_ViewBinding(HeartMainActivity target) {
    // Searches from the window's decor view, so the content layout must be set before binding or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartMainActivity_ViewBinding(final HeartMainActivity target, View source) {
    this.target = target;

    View view;
    // Each view is kept in a field so unbind() can remove its listener. Every listener passes the
    // clicked view to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    viewTitle = view;
    // Butter Knife's DebouncingOnClickListener ignores a click while an earlier one is still
    // pending, and the filter is shared by all its debounced listeners, so a rapid second tap
    // anywhere among them is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If an id is absent, findRequiredView throws IllegalStateException naming it and onClick, and
    // construction stops there.
    view = Utils.findRequiredView(source, R.id.tv_pour, "method 'onClick'");
    viewPour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_switch, "method 'onClick'");
    viewOpenSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_all, "method 'onClick'");
    viewSearchAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_coupon, "method 'onClick'");
    viewGetCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the views, so calling unbind twice throws instead of touching
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops its captured target reference, so the views stop holding the
    // activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewPour.setOnClickListener(null);
    viewPour = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewOpenSwitch.setOnClickListener(null);
    viewOpenSwitch = null;
    viewSearchAll.setOnClickListener(null);
    viewSearchAll = null;
    viewGetCoupon.setOnClickListener(null);
    viewGetCoupon = null;
  }
}
