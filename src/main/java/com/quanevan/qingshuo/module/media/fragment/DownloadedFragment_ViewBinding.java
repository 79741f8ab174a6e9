package com.quanevan.qingshuo.module.media.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import r2.g_2;

/**
 * Binds tabLayout, viewpager and tvSpace by view id. unbind nulls all three, and a second unbind
 * throws IllegalStateException.
 */
public class DownloadedFragment_ViewBinding implements Unbinder {
  public DownloadedFragment target;

  @a1_2
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.tabLayout = g_2.f(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = g_2.f(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    target.tvSpace = g_2.f(source, R.id.tv_space, "field 'tvSpace'", AppCompatTextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    DownloadedFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tvSpace = null;
  }
}
