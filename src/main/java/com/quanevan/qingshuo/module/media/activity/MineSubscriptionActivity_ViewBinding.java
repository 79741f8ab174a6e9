/*
 * Fills MineSubscriptionActivity's pager and tab-strip fields from a root view and clears them in
 * unbind. No click listeners are attached, so the only state kept here is the activity reference.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class MineSubscriptionActivity_ViewBinding implements Unbinder {
    public MineSubscriptionActivity target;


    @UiThread
    public MineSubscriptionActivity_ViewBinding(MineSubscriptionActivity target) {
        // Searches the decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSubscriptionActivity_ViewBinding(final MineSubscriptionActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSubscriptionActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.tabLayout = null;

    }
}
