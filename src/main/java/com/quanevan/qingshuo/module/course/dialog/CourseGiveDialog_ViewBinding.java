/*
 * Hooks four views of a CourseGiveDialog (img_ref, img_add and the cancel and confirm buttons) to
 * its onClick(View), binding no fields on the dialog itself. Each view is kept here only so
 * unbind() can strip its listener; unbind() works once and throws on a second call.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseGiveDialog_ViewBinding implements Unbinder {
  public CourseGiveDialog target;

  public View viewImgRef;

  public View viewImgAdd;

  public View viewBtnCancel;

  public View viewBtnConfirm;

  @UiThread
  public CourseGiveDialog_ViewBinding(CourseGiveDialog target) {
    // Searches the whole dialog window, so the layout must already be set or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseGiveDialog_ViewBinding(final CourseGiveDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_ref, "method 'onClick'");
    viewImgRef = view;
    // All four listeners call the same method, so onClick must branch on the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseGiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() trips the check above even if a later step fails.
    this.target = null;

    viewImgRef.setOnClickListener(null);
    viewImgRef = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
