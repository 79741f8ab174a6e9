/*
 * ButterKnife binder for UserDetailH5Activity. It looks up the h5_layout view under the activity's
 * decor view, or under a given root, and assigns it to the activity's h5Layout field. unbind
 * clears that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class UserDetailH5Activity_ViewBinding implements Unbinder {
  public UserDetailH5Activity target;

  @UiThread
  public UserDetailH5Activity_ViewBinding(UserDetailH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailH5Activity_ViewBinding(UserDetailH5Activity target, View source) {
    this.target = target;

    // Fails when the view is missing or is not a CommonH5Layout.
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
