/*
 * Attaches the downloaded screen's tab strip, pager and storage text view by id, and clears them
 * in unbind. Every lookup is required and type-checked, so a missing or mismatched view fails at
 * bind time rather than later. unbind nulls all three fields and the target, and calling it twice
 * throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class DownloadedFragment_ViewBinding implements Unbinder {
  public DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A cleared target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tvSpace = null;
  }
}
