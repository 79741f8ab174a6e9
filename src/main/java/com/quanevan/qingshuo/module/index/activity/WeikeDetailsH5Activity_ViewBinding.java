/*
 * Looks up the h5_layout view under the given root, or under the activity's decor view, and
 * assigns it to h5Layout; the lookup fails when the view is missing or has the wrong type. unbind
 * clears that field again.
 */
package com.quanevan.qingshuo.module.index.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class WeikeDetailsH5Activity_ViewBinding implements Unbinder {
  private WeikeDetailsH5Activity target;

  @UiThread
  public WeikeDetailsH5Activity_ViewBinding(WeikeDetailsH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeDetailsH5Activity_ViewBinding(WeikeDetailsH5Activity target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeDetailsH5Activity target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
