/*
 * Looks up the single CommonH5Layout into WeikeColumnH5Activity's h5Layout field, throwing if the
 * id is absent or the view is of another type. unbind clears the field once.
 */
package com.quanevan.qingshuo.module.index.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class WeikeColumnH5Activity_ViewBinding implements Unbinder {
  private WeikeColumnH5Activity target;

  @UiThread
  public WeikeColumnH5Activity_ViewBinding(WeikeColumnH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeColumnH5Activity_ViewBinding(WeikeColumnH5Activity target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeColumnH5Activity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
