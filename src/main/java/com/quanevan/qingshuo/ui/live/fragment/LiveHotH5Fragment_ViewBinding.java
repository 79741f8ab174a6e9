/*
 * Binds LiveHotH5Fragment's h5Layout to the view with id h5_layout through ButterKnife, failing
 * when that view is absent or not a CommonH5Layout. unbind clears the field, and a second call
 * throws because target is already null.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class LiveHotH5Fragment_ViewBinding implements Unbinder {
  private LiveHotH5Fragment target;

  public LiveHotH5Fragment_ViewBinding(LiveHotH5Fragment target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  public void unbind() {
    LiveHotH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
