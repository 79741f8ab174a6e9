/*
 * ButterKnife binder for WebLoadHtmlActivity. It finds the white toolbar and the h5_layout view
 * under the activity's decor view, or under a given root, and stores them in the activity's
 * fields. Binding fails if either view is absent or of another type. unbind nulls both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBarWhite;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class WebLoadHtmlActivity_ViewBinding implements Unbinder {
  public WebLoadHtmlActivity target;

  @UiThread
  public WebLoadHtmlActivity_ViewBinding(WebLoadHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLoadHtmlActivity_ViewBinding(WebLoadHtmlActivity target, View source) {
    this.target = target;

    // The toolbar must be a TitleToolBarWhite here, not the TitleToolBar used by WebActivity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBarWhite.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLoadHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
