package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds only click handlers. All four views call target.onClick(v), so the dialog tells ref, add,
 * cancel and confirm apart by id.
 */
public final class CourseGiveDialog_ViewBinding implements Unbinder {
  public CourseGiveDialog target;

  public View viewImgRef;

  public View viewImgAdd;

  public View viewBtnCancel;

  public View viewBtnConfirm;

  @a1_2
  public CourseGiveDialog_ViewBinding(CourseGiveDialog target) {
    // Lookup runs under the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public CourseGiveDialog_ViewBinding(final CourseGiveDialog target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.img_ref, "method 'onClick'");
    viewImgRef = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.img_add, "method 'onClick'");
    viewImgAdd = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseGiveDialog target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener releases the handler that captured target.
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
