/*
 * Binds GrowthH5Activity's toolbar and h5Layout fields to the views with ids toolbar and
 * h5_layout. Binding fails if either view is missing or has another type. unbind clears both
 * fields and the target, and a second call throws. The one-argument constructor looks the views up
 * from the activity's window decor view.
 */
package com.quanevan.qingshuo.module.index.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class GrowthH5Activity_ViewBinding implements Unbinder {
  private GrowthH5Activity target;

  @UiThread
  public GrowthH5Activity_ViewBinding(GrowthH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthH5Activity_ViewBinding(GrowthH5Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
