/*
 * Binds the course web page screen's toolbar and web view into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and a missing view or one
 * of the wrong type fails at bind time.
 */
package com.quanevan.qingshuo.module.course.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;

public class CourseWebViewActivity_ViewBinding implements Unbinder {
  private CourseWebViewActivity target;

  @UiThread
  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.webview, "field 'h5Layout'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWebViewActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
