/*
 * Connects PourSelectMentorActivity to its layout: the constructor looks up the required views by
 * id, stores them in the activity's fields, and wires the back and cancel views to onClicked
 * through debouncing listeners. unbind reverses this, clearing the fields and listeners, and may
 * run only once per binding.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PourSelectMentorActivity_ViewBinding implements Unbinder {
    public PourSelectMentorActivity target;
    public View imgBackView, cancelView;

    /**
     * Uses the window's decor view as the root in which every id is looked up.
     */
    @UiThread
    public PourSelectMentorActivity_ViewBinding(PourSelectMentorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourSelectMentorActivity_ViewBinding(final PourSelectMentorActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when a view is missing or of another type; the string
        // names the field in that error.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
        target.tvTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tvTimeDown'", TextView.class);
        target.tvUsedCoupon = Utils.findRequiredViewAsType(source, R.id.tv_used_coupon, "field 'tvUsedCoupon'", TUITextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicked'");
        this.imgBackView = view;
        // DebouncingOnClickListener ignores further clicks for a short time after one is handled,
        // then forwards to onClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PourSelectMentorActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerContent = null;
        target.tvTitle = null;
        target.tvTimeDown = null;
        target.tvUsedCoupon = null;
        // Listeners are removed so the views no longer call into the activity.
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
