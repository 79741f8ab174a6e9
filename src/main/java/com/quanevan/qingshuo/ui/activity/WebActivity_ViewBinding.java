/*
 * ButterKnife binder for WebActivity. It looks up the toolbar and h5_layout views under the
 * activity's decor view, or under a given root, and assigns them to the activity's fields. Binding
 * fails if either view is missing or has another type. unbind nulls both fields and the stored
 * target, and calling it again throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the whole window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
