/*
 * Looks up the activity's h5Layout by id and assigns it, then clears it on unbind. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run.
 */
package com.quanevan.qingshuo.module.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class MineDataH5Activity_ViewBinding implements Unbinder {
    private MineDataH5Activity target;

    @UiThread
    public MineDataH5Activity_ViewBinding(MineDataH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDataH5Activity_ViewBinding(MineDataH5Activity target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a CommonH5Layout.
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5Layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDataH5Activity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
