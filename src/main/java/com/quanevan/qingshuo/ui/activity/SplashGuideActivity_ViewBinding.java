/*
 * Binds a SplashGuideActivity's pager, indicator and next button to its fields and forwards clicks
 * on the button to the no-argument onViewClicked. unbind, allowed once, clears those fields and
 * removes the listener.
 */
package com.quanevan.qingshuo.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.PagerIndicatorView;

public class SplashGuideActivity_ViewBinding implements Unbinder {
  private SplashGuideActivity target;

  private View viewBtnNext;

  public SplashGuideActivity_ViewBinding(final SplashGuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.pagerIndicatorView = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view, "field 'pagerIndicatorView'", PagerIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CompatTextView.class);
    // Kept so unbind can detach the listener after the activity's field is cleared.
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashGuideActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.pagerIndicatorView = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
