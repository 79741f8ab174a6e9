package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public View imgBack;

  public View imgEdit;

  @a1_2
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.img_back, "method 'onClicked'");
    imgBack = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClicked(p0);
      }
    });
    view = g_2.e(source, R.id.img_edit, "method 'onClicked'");
    imgEdit = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgBack.setOnClickListener(null);
    imgBack = null;
    imgEdit.setOnClickListener(null);
    imgEdit = null;
  }
}
