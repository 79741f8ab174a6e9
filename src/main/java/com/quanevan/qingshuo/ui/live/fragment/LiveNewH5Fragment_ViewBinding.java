/*
 * Binds LiveNewH5Fragment's h5Layout to the view with id h5_layout, failing when that view is
 * missing or of another type. unbind nulls the field, and a repeated call throws
 * IllegalStateException because target is already cleared.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class LiveNewH5Fragment_ViewBinding implements Unbinder {
  private LiveNewH5Fragment target;

  public LiveNewH5Fragment_ViewBinding(LiveNewH5Fragment target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  public void unbind() {
    LiveNewH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
