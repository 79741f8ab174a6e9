/*
 * Binds the one CommonH5Layout of a RadioAnchorH5Fragment from its view and clears it on unbind;
 * the lookup throws if the id is missing or holds another type, and a second unbind throws.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class RadioAnchorH5Fragment_ViewBinding implements Unbinder {
  public RadioAnchorH5Fragment target;

  @UiThread
  public RadioAnchorH5Fragment_ViewBinding(RadioAnchorH5Fragment target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAnchorH5Fragment target = this.target;
    if (target == null)	throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting this field to null is what makes the fragment's onReload null check skip loading.
    target.h5Layout = null;
  }
}
