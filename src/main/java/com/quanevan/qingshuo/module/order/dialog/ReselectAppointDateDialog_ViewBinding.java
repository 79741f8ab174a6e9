/*
 * Connects a ReselectAppointDateDialog to its layout. It assigns the dialog's tabLayout and
 * viewpager fields from the dialog's decor view and sends clicks on the cancel and confirm buttons
 * to onViewClicked, passing the tapped view so the dialog can tell the two apart by id. unbind
 * clears the dialog's view fields and both button listeners, and throws if it is called a second
 * time.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReselectAppointDateDialog_ViewBinding implements Unbinder {
  public ReselectAppointDateDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public ReselectAppointDateDialog_ViewBinding(ReselectAppointDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReselectAppointDateDialog_ViewBinding(final ReselectAppointDateDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and the typed lookups also throw if
    // the view has another class. The quoted text names the field or method in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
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
    ReselectAppointDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // The anonymous listeners capture target, so they are removed from the buttons before the
    // references are dropped, and the buttons no longer keep the dialog reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
