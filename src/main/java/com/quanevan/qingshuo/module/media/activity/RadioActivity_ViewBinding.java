/*
 * Looks up the activity's three required views by id, stores them in its fields, and nulls them
 * again on unbind.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class RadioActivity_ViewBinding implements Unbinder {
  public RadioActivity target;

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not of the expected type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
