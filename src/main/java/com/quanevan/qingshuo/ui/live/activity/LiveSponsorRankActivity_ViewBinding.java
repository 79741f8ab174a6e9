/*
 * Binds LiveSponsorRankActivity's annotated fields to views found under a root view, and routes
 * btn_gift clicks to the activity's onViewClicked. Each lookup is required, so a layout missing
 * one of the ids, or holding a view of another type, fails when the constructor runs. unbind
 * reverses the work once: it clears the fields, detaches the click listener and drops the target.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveSponsorRankActivity_ViewBinding implements Unbinder {
  private LiveSponsorRankActivity target;

  /**
   * Kept only so unbind can detach its listener, since the activity holds no field for this
   * button.
   */
  private View btnGift;

  public LiveSponsorRankActivity_ViewBinding(final LiveSponsorRankActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tipGiftLayout = Utils.findRequiredViewAsType(source, R.id.tip_gift_layout, "field 'tipGiftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onViewClicked'");
    btnGift = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  public void unbind() {
    LiveSponsorRankActivity target = this.target;
    // Clearing target first makes a second unbind throw, instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.avatar = null;
    target.tipGiftLayout = null;

    btnGift.setOnClickListener(null);
    btnGift = null;
  }
}
