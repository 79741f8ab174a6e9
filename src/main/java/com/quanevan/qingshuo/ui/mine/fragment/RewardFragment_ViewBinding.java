/*
 * Wires a RewardFragment to its inflated layout: the constructor looks up the days button and the
 * content list by id, stores them in the fragment's fields, and routes button clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class RewardFragment_ViewBinding implements Unbinder {
    private RewardFragment target;
    /**
     * Kept so unbind can detach the click listener from the same view it was set on, even after
     * the fragment's field has been nulled.
     */
    private View btnDaysView;

    class DaysClickListener extends DebouncingOnClickListener {
        final RewardFragment fragment;

        DaysClickListener(RewardFragment rewardFragment) {
            this.fragment = rewardFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onViewClicked();
        }
    }

    public RewardFragment_ViewBinding(RewardFragment target, View source) {
        this.target = target;
        // The description string names the field and the method in the exception thrown when the
        // id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
        target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", CompatTextView.class);
        this.btnDaysView = view;
        view.setOnClickListener(new DaysClickListener(target));
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RewardFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnDays = null;
        target.recyclerContent = null;
        this.btnDaysView.setOnClickListener(null);
        this.btnDaysView = null;
    }
}
