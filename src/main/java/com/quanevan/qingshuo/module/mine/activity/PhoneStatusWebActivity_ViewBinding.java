/*
 * Attaches the two views of PhoneStatusWebActivity's layout to its toolbar and h5Layout fields,
 * and clears those fields again on unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBarWhite;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class PhoneStatusWebActivity_ViewBinding implements Unbinder {
  public PhoneStatusWebActivity target;

  @UiThread
  public PhoneStatusWebActivity_ViewBinding(PhoneStatusWebActivity target) {
    // Looks up the views in the whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneStatusWebActivity_ViewBinding(PhoneStatusWebActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected type, and names the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'toolbar'", TitleToolBarWhite.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneStatusWebActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
