/*
 * Binds AudioColumnH5Activity's h5Layout field to the view with id h5_layout and clears it on
 * unbind. The one-argument constructor searches the activity's decor view. unbind may run only
 * once; a second call finds target null and throws.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class AudioColumnH5Activity_ViewBinding implements Unbinder {
  public AudioColumnH5Activity target;

  @UiThread
  public AudioColumnH5Activity_ViewBinding(AudioColumnH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioColumnH5Activity_ViewBinding(AudioColumnH5Activity target, View source) {
    this.target = target;

    // Throws if source has no h5_layout view or that view is not a CommonH5Layout.
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioColumnH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
