/*
 * Sets the recommend tab fragment's h5_layout field from the root view, and nulls it on unbind.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class RadioRecommendH5Fragment_ViewBinding implements Unbinder {
  private RadioRecommendH5Fragment target;

  public RadioRecommendH5Fragment_ViewBinding(RadioRecommendH5Fragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the root or has the wrong type.
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  public void unbind() {
    RadioRecommendH5Fragment target = this.target;
    // Calling unbind again throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
