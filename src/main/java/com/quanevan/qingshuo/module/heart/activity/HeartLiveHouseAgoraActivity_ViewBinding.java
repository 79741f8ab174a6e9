/*
 * Butter Knife view binding for the live-house screen: the constructor finds each required view
 * under a root view and gives it a debounced click listener that forwards to target.onClick, and
 * unbind reverses this. Both run on the UI thread, and unbind works only once per binding.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on seven views of HeartLiveHouseAgoraActivity to its onClick, and undoes this in
 * unbind().
 */
public final class HeartLiveHouseAgoraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first so a second unbind call is
   * detected.
   */
  public HeartLiveHouseAgoraActivity target;

  public View viewInputContainer;

  public View viewClose;

  public View viewCancel;

  public View viewMentorHeader;

  public View viewUserHeader;

  public View viewLove;

  public View viewShare;

  @UiThread
  public HeartLiveHouseAgoraActivity_ViewBinding(HeartLiveHouseAgoraActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set when
    // this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartLiveHouseAgoraActivity_ViewBinding(final HeartLiveHouseAgoraActivity target,
      View source) {
    this.target = target;

    View view;
    // Each view is kept in a field so unbind() can remove its listener later. Every listener passes the
    // clicked view to the one target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_input_container, "method 'onClick'");
    viewInputContainer = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // and that filter is shared by all of Butter Knife's debounced listeners, so a quick second
    // tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView throws IllegalStateException naming the id and onClick when a view is
    // missing, so construction stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mentor_header, "method 'onClick'");
    viewMentorHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_header, "method 'onClick'");
    viewUserHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_love, "method 'onClick'");
    viewLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled before anything else, a repeated unbind throws instead of calling
    // setOnClickListener on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the captured target reference, so the views no longer keep the
    // activity reachable.
    viewInputContainer.setOnClickListener(null);
    viewInputContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewMentorHeader.setOnClickListener(null);
    viewMentorHeader = null;
    viewUserHeader.setOnClickListener(null);
    viewUserHeader = null;
    viewLove.setOnClickListener(null);
    viewLove = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
