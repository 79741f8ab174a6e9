/*
 * Wires RechargeBalanceActivity's toolbar and list fields to views found in the given root, and
 * routes pay-button clicks to onViewClicked. unbind undoes each step.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so that unbind can clear the activity's fields; it is null after unbind.
     */
    private RechargeBalanceActivity activity;
    /**
     * Stored because unbind must detach this button's listener; the activity itself never holds
     * this view.
     */
    private View payButton;

    public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        activity.recyclerContent = Utils.findRequiredViewAsType(view, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        payButton = Utils.findRequiredView(view, R.id.btn_pay, "method 'onViewClicked'");
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // gives one onViewClicked.
        payButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeBalanceActivity activity = this.activity;
        // A second call throws instead of passing silently, since the first call nulls the
        // activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.toolbar = null;
        activity.recyclerContent = null;

        payButton.setOnClickListener(null);
        payButton = null;
    }
}
