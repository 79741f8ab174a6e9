/*
 * Binds the appointment view's mode list, tip text, tab strip and day pager by id from a source
 * view into the target's fields. ButterKnife's Utils throws if a required view is missing or has
 * the wrong type. No click handlers are attached, so unbind only clears the target reference and
 * the four fields.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MentorServiceAppointView_ViewBinding implements Unbinder {
    public MentorServiceAppointView target;

    @UiThread
    public MentorServiceAppointView_ViewBinding(MentorServiceAppointView target) {
        // Using the target as its own source means the views are looked up inside the custom view
        // itself.
        this(target, target);
    }

    @UiThread
    public MentorServiceAppointView_ViewBinding(MentorServiceAppointView target, View source) {
        this.target = target;

        target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
        target.appointTip = Utils.findRequiredViewAsType(source, R.id.appoint_tip, "field 'appointTip'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorServiceAppointView target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewMode = null;
        target.appointTip = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
