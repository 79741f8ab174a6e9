/*
 * Binds CouponWebActivity's single h5Layout field from a root view, the window decor view by
 * default, and clears it again on unbind. A second unbind throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class CouponWebActivity_ViewBinding implements Unbinder {
    public CouponWebActivity target;

    @UiThread
    public CouponWebActivity_ViewBinding(CouponWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponWebActivity_ViewBinding(CouponWebActivity target, View source) {
        this.target = target;

        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponWebActivity target = this.target;
        // target is nulled first, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
