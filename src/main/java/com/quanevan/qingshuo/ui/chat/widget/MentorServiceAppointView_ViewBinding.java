/*
 * Assigns MentorServiceAppointView's four view fields from its layout by id, checking each view's
 * type, and nulls them again in unbind.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MentorServiceAppointView_ViewBinding implements Unbinder {
    private MentorServiceAppointView target;

    public MentorServiceAppointView_ViewBinding(MentorServiceAppointView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another class, so a layout mismatch surfaces when the view is constructed.
        target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
        target.appointTip = Utils.findRequiredViewAsType(source, R.id.appoint_tip, "field 'appointTip'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MentorServiceAppointView target = this.target;
        // The target reference is cleared first, so a second unbind call throws instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewMode = null;
        target.appointTip = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
