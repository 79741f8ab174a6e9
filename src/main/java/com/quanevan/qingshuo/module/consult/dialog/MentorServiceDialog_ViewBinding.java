/*
 * Wires the service dialog's views into its fields and routes both bottom buttons to onViewClicked
 * through ButterKnife's debouncing click listener. The one-argument constructor looks everything
 * up under the dialog's decor view, so it must run after the dialog's layout is set. unbind then
 * nulls the fields and listeners, and it may be called only once.
 */
package com.quanevan.qingshuo.module.consult.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorServiceDialog_ViewBinding implements Unbinder {
  public MentorServiceDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public MentorServiceDialog_ViewBinding(MentorServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorServiceDialog_ViewBinding(final MentorServiceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all six views.
    target.mentorName = Utils.findRequiredViewAsType(source, R.id.mentor_name, "field 'mentorName'", PFMTextView.class);
    target.mentorAvatar = Utils.findRequiredViewAsType(source, R.id.mentor_avatar, "field 'mentorAvatar'", RoundedImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FitItemViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PFMTextView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    // Both buttons share onViewClicked, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable for nulling its fields after this.target is
    // cleared; a second call throws.
    MentorServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mentorName = null;
    target.mentorAvatar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvPrice = null;
    target.llBottomContainer = null;

    // Removing the listeners stops a late click from reaching the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
