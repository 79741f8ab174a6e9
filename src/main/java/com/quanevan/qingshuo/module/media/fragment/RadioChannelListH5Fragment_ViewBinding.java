/*
 * Binds the CommonH5Layout of a RadioChannelListH5Fragment from its view and nulls it on unbind.
 * The lookup throws if h5_layout is missing or of another type. Unbinding twice throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class RadioChannelListH5Fragment_ViewBinding implements Unbinder {
  public RadioChannelListH5Fragment target;

  @UiThread
  public RadioChannelListH5Fragment_ViewBinding(RadioChannelListH5Fragment target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioChannelListH5Fragment target = this.target;
    if (target == null)	throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
