package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import r2.g_2;

public class UserDetailH5Activity_ViewBinding implements Unbinder {
  public UserDetailH5Activity target;

  @a1_2
  public UserDetailH5Activity_ViewBinding(UserDetailH5Activity target) {
    // Looks up views in the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public UserDetailH5Activity_ViewBinding(UserDetailH5Activity target, View source) {
    this.target = target;

    target.h5Layout = g_2.f(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @i_2
  public void unbind() {
    UserDetailH5Activity target = this.target;
    // unbind works once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
