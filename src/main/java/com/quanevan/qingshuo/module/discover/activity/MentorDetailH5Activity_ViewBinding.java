/*
 * Binds the single CommonH5Layout of MentorDetailH5Activity's layout to its h5Layout field and
 * clears it on unbind. The one-argument constructor searches the window decor view, and a missing
 * or wrongly typed view throws at binding time.
 */
package com.quanevan.qingshuo.module.discover.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class MentorDetailH5Activity_ViewBinding implements Unbinder {
  private MentorDetailH5Activity target;

  @UiThread
  public MentorDetailH5Activity_ViewBinding(MentorDetailH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorDetailH5Activity_ViewBinding(MentorDetailH5Activity target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorDetailH5Activity target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
  }
}
