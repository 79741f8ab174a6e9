/*
 * Binds RechargeGoldActivity's toolbar and list fields to views in the given root and clears them
 * in unbind. No click handler is wired here, because row taps reach the activity through the list
 * adapter.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;

public class RechargeGoldActivity_ViewBinding implements Unbinder {

    private RechargeGoldActivity activity;

    public RechargeGoldActivity_ViewBinding(RechargeGoldActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        activity.recyclerContent = Utils.findRequiredViewAsType(view, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeGoldActivity activity = this.activity;
        // A repeated unbind throws, since the first call already cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.toolbar = null;
        activity.recyclerContent = null;
    }
}
