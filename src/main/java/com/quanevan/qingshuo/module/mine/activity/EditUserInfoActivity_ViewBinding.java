/*
 * Wires eight views of the profile-editing screen to the activity's single onClicked(View) handler
 * and keeps each view so unbind can detach it again. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each id with findRequiredView, which throws
 * if the layout lacks that view, then attaches a debouncing click listener. unbind is meant to be
 * called once after binding: it clears target first, so a second call throws.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it doubles as the "still bound" flag that
   * unbind checks.
   */
  public EditUserInfoActivity target;

  public View viewImgHeader;

  public View viewBtnNickname;

  public View viewBtnGender;

  public View viewBtnHeight;

  public View viewBtnLocation;

  public View viewBtnEmotion;

  public View viewTvAdd;

  public View viewTvSave;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The decor view is the root of the whole window, so the content layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_header, "method 'onClicked'");
    viewImgHeader = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each view passes itself as v, so
    // onClicked has to tell the eight sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nickname, "method 'onClicked'");
    viewBtnNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gender, "method 'onClicked'");
    viewBtnGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_height, "method 'onClicked'");
    viewBtnHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'onClicked'");
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emotion, "method 'onClicked'");
    viewBtnEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Fails fast on a repeated unbind instead of hitting null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that holds the activity, so a view that
    // outlives the binding no longer keeps the activity reachable.
    viewImgHeader.setOnClickListener(null);
    viewImgHeader = null;
    viewBtnNickname.setOnClickListener(null);
    viewBtnNickname = null;
    viewBtnGender.setOnClickListener(null);
    viewBtnGender = null;
    viewBtnHeight.setOnClickListener(null);
    viewBtnHeight = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewBtnEmotion.setOnClickListener(null);
    viewBtnEmotion = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
