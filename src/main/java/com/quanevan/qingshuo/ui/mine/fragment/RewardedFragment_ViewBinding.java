/*
 * Wires a RewardedFragment to its layout. The constructor finds the three header text views, the
 * days button and the content list by id and stores them in the fragment's fields. It also sends
 * debounced button clicks to onViewClicked, which opens the days popup. unbind nulls the fields,
 * detaches the listener, and may run only once.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class RewardedFragment_ViewBinding implements Unbinder {
    private RewardedFragment target;
    private View btnDaysView;

    /**
     * DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so one tap
     * opens the popup once.
     */
    class DaysClickListener extends DebouncingOnClickListener {
        final RewardedFragment fragment;

        DaysClickListener(RewardedFragment rewardedFragment) {
            this.fragment = rewardedFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onViewClicked();
        }
    }

    public RewardedFragment_ViewBinding(RewardedFragment target, View source) {
        this.target = target;
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", AppCompatTextView.class);
        target.tvRewardedCount = Utils.findRequiredViewAsType(source, R.id.tv_rewarded_count, "field 'tvRewardedCount'", AppCompatTextView.class);
        // The days view is looked up untyped first, so the same reference can be kept for the
        // listener and also cast for the field.
        View view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
        target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", CompatTextView.class);
        this.btnDaysView = view;
        view.setOnClickListener(new DaysClickListener(target));
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RewardedFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTotalPrice = null;
        target.tvPersonCount = null;
        target.tvRewardedCount = null;
        target.btnDays = null;
        target.recyclerContent = null;
        this.btnDaysView.setOnClickListener(null);
        this.btnDaysView = null;
    }
}
