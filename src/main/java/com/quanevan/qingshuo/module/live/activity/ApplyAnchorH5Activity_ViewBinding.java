/*
 * Binds the single web layout field of ApplyAnchorH5Activity from its view tree and clears it on
 * unbind. The lookup by id fails at once, naming the field, if the view is missing or is not a
 * CommonH5Layout. The one-argument constructor searches the activity's decor view.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class ApplyAnchorH5Activity_ViewBinding implements Unbinder {
  private ApplyAnchorH5Activity target;

  @UiThread
  public ApplyAnchorH5Activity_ViewBinding(ApplyAnchorH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAnchorH5Activity_ViewBinding(ApplyAnchorH5Activity target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAnchorH5Activity target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field releases the activity's hold on the bound view.
    target.h5Layout = null;
  }
}
