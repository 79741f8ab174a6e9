/*
 * Fills MineRewardActivity's tabLayout and viewpager fields from the source view for ButterKnife.
 * unbind clears them and may be called only once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class MineRewardActivity_ViewBinding implements Unbinder {
    public MineRewardActivity target;

    @UiThread
    public MineRewardActivity_ViewBinding(MineRewardActivity target) {
        // The window's decor view is the source for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRewardActivity_ViewBinding(MineRewardActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        // Throws an IllegalStateException if viewpager is missing or is not a ViewPager.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRewardActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch an already released
        // activity.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
