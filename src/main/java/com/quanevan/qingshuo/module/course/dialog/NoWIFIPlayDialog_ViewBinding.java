package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Wires btn_cancel and btn_play to onViewClicked. Both ids match cases in the dialog's switch.
 */
public class NoWIFIPlayDialog_ViewBinding implements Unbinder {
  public NoWIFIPlayDialog target;

  public View viewBtnCancel;

  public View viewBtnPlay;

  @a1_2
  public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public NoWIFIPlayDialog_ViewBinding(final NoWIFIPlayDialog target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = g_2.e(source, R.id.btn_play, "method 'onViewClicked'");
    viewBtnPlay = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    NoWIFIPlayDialog target = this.target;
    // A second unbind throws. target is nulled first, so this check catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
  }
}
