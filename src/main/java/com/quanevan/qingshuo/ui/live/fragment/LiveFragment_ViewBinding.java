/*
 * Connects LiveFragment's fields and clicks to its inflated layout through ButterKnife. The
 * constructor looks up the four views by id and fails if any is missing or of the wrong type. Both
 * buttons get a click listener that calls onViewClicked. unbind clears the fields and listeners
 * and works only once.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Kept so unbind can still remove the button's listener after target's fields are nulled.
   */
  private View btnPredictView;

  private View btnPopupView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_predict, "field 'btnPredict' and method 'onViewClicked'");
    target.btnPredict = Utils.castView(view, R.id.btn_predict, "field 'btnPredict'", AppCompatImageView.class);
    btnPredictView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_popup, "field 'btnPopup' and method 'onViewClicked'");
    target.btnPopup = Utils.castView(view, R.id.btn_popup, "field 'btnPopup'", AppCompatImageView.class);
    btnPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.btnPredict = null;
    target.btnPopup = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    btnPredictView.setOnClickListener(null);
    btnPredictView = null;
    btnPopupView.setOnClickListener(null);
    btnPopupView = null;
  }
}
