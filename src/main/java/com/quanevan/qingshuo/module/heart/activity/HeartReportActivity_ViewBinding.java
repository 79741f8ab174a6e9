/*
 * Connects a HeartReportActivity's views to the activity through ButterKnife. Six clickable views,
 * five numbered buttons and a confirm button, all send their clicks to the activity's single
 * onViewClicked method. Five ring image views and five reason text views are collected into the
 * activity's rings and reasons arrays. The constructor must run after the activity's content view
 * is set, because every lookup is required and fails if an id is missing. unbind reverses all of
 * this once; a second call throws.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartReportActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's array fields. It is set to null by unbind, and that
   * null is what marks the bindings as already cleared.
   */
  public HeartReportActivity target;

  /**
   * Each button view is kept only so unbind can detach its listener afterwards.
   */
  public View btn1;

  public View btn2;

  public View btn3;

  public View btn4;

  public View btn5;

  public View btnConfirm;

  @UiThread
  public HeartReportActivity_ViewBinding(HeartReportActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartReportActivity_ViewBinding(final HeartReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn1 = view;
    // All six listeners call the same handler, so onViewClicked must tell the buttons apart by the
    // id of v. The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
    btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
    btn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Array positions follow the id order, so ring_1 becomes rings[0] and ring_5 becomes rings[4].
    // Because every lookup is required, no null is filtered out and the array always has five
    // entries.
    target.rings = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", TUIImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", TUIImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", TUIImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", TUIImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_5, "field 'rings'", TUIImageView.class));
    // reason_1 to reason_5 fill reasons[0] to reasons[4] in the same order as rings, so the same
    // index pairs a ring with its reason.
    target.reasons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", PFMTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", PFMTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", PFMTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", PFMTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_5, "field 'reasons'", PFMTextView.class));
  }

  @Override
  public void unbind() {
    HeartReportActivity target = this.target;
    // Reading target into a local and nulling the field first makes any repeat call fail here,
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rings = null;
    target.reasons = null;

    // Removing each listener drops the anonymous object that captures target, so the buttons no
    // longer reach the activity.
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    btn3.setOnClickListener(null);
    btn3 = null;
    btn4.setOnClickListener(null);
    btn4 = null;
    btn5.setOnClickListener(null);
    btn5 = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
