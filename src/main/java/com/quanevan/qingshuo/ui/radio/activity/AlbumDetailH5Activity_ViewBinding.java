/*
 * Finds the activity's web layout in the inflated view and stores it in h5Layout, clearing it
 * again on unbind.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class AlbumDetailH5Activity_ViewBinding implements Unbinder {
  private AlbumDetailH5Activity target;

  public AlbumDetailH5Activity_ViewBinding(AlbumDetailH5Activity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks a CommonH5Layout with this id.
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  public void unbind() {
    AlbumDetailH5Activity target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
