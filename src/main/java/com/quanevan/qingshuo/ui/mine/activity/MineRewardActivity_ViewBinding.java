/*
 * Binds the toolbar, tab strip and pager of MineRewardActivity by id, checking each against its
 * field's type, and clears them in unbind.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MineRewardActivity_ViewBinding implements Unbinder {
  private MineRewardActivity target;

  public MineRewardActivity_ViewBinding(MineRewardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineRewardActivity target = this.target;
    // The first unbind nulls target, so calling it again throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
