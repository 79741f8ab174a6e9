/*
 * Binds LivePredictH5Fragment's h5Layout to the view with id h5_layout through ButterKnife,
 * failing when it is missing or not a CommonH5Layout. unbind nulls the field and throws on any
 * call after the first.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class LivePredictH5Fragment_ViewBinding implements Unbinder {
  private LivePredictH5Fragment target;

  public LivePredictH5Fragment_ViewBinding(LivePredictH5Fragment target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  public void unbind() {
    LivePredictH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
