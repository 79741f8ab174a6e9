/*
 * Butter Knife binding for HeartPourInfoActivity: the constructor finds each required view under a
 * root and attaches a debounced listener that calls target.onClick, and unbind removes those
 * listeners and nulls the fields. Both run on the UI thread, and a binding can be unbound only
 * once.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on six views of HeartPourInfoActivity to its onClick, and undoes this in unbind().
 */
public final class HeartPourInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value there is how unbind recognizes a repeated call.
   */
  public HeartPourInfoActivity target;

  public View viewRandom;

  public View viewCoupon;

  public View viewCheck;

  public View viewProtocol;

  public View viewEnter;

  public View viewOpenVip;

  @UiThread
  public HeartPourInfoActivity_ViewBinding(HeartPourInfoActivity target) {
    // Binding from the decor view needs the activity's layout already set, or the first missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartPourInfoActivity_ViewBinding(final HeartPourInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each view is kept in a field so unbind() can remove its listener. Every listener passes the
    // clicked view to target.onClick.
    view = Utils.findRequiredView(source, R.id.img_random, "method 'onClick'");
    viewRandom = view;
    // DebouncingOnClickListener ignores a click that comes while a previous one is pending, with
    // one filter shared among Butter Knife's debounced listeners, so quick taps on two of these
    // views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView throws IllegalStateException naming a missing id and onClick, so
    // construction halts at the first view not found.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "method 'onClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_enter, "method 'onClick'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first turns a second unbind into an IllegalStateException rather than calls
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captured target, so removing the listeners releases the activity from these
    // views.
    viewRandom.setOnClickListener(null);
    viewRandom = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
