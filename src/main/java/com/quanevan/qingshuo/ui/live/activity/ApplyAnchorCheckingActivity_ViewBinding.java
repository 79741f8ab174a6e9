/*
 * Acts as the ButterKnife Unbinder for ApplyAnchorCheckingActivity; it binds the single toolbar
 * field in the constructor and clears it in unbind.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyAnchorCheckingActivity_ViewBinding implements Unbinder {
    private ApplyAnchorCheckingActivity target;

    public ApplyAnchorCheckingActivity_ViewBinding(ApplyAnchorCheckingActivity target, View sourceView) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    }

    @Override
    public void unbind() {
        ApplyAnchorCheckingActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
