/*
 * Binds the channel detail activity's toolbar and web layout from the given view, or by default
 * from the window's decor view, and clears both fields on unbind.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class RadioChannelDetailH5Activity_ViewBinding implements Unbinder {
  public RadioChannelDetailH5Activity target;

  @UiThread
  public RadioChannelDetailH5Activity_ViewBinding(RadioChannelDetailH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioChannelDetailH5Activity_ViewBinding(RadioChannelDetailH5Activity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioChannelDetailH5Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
