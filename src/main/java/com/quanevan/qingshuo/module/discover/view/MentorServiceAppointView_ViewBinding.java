/*
 * Binds the four views of MentorServiceAppointView by id in the ButterKnife style and clears them
 * again on unbind.
 */
package com.quanevan.qingshuo.module.discover.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MentorServiceAppointView_ViewBinding implements Unbinder {
  private MentorServiceAppointView target;

  @UiThread
  public MentorServiceAppointView_ViewBinding(MentorServiceAppointView target) {
    // Uses the target view itself as the root for looking up its child views.
    this(target, target);
  }

  @UiThread
  public MentorServiceAppointView_ViewBinding(MentorServiceAppointView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name in
    // the message identifies which binding failed.
    target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
    target.appointTip = Utils.findRequiredViewAsType(source, R.id.appoint_tip, "field 'appointTip'", AppCompatTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServiceAppointView target = this.target;
    // The first unbind clears the target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewMode = null;
    target.appointTip = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
