/*
 * Binds VIPWebActivity's h5Layout field to the view with id h5_layout and clears it in unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class VIPWebActivity_ViewBinding implements Unbinder {
    public VIPWebActivity target;

    @UiThread
    public VIPWebActivity_ViewBinding(VIPWebActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VIPWebActivity_ViewBinding(VIPWebActivity target, View source) {
        this.target = target;

        // Throws when h5_layout is missing or is not a CommonH5Layout.
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VIPWebActivity target = this.target;
        // A second unbind throws; the target reference is dropped before the field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
