/*
 * Connects MineDataH5Activity's h5Layout field to the view with id h5_layout under the given root
 * view, and sets the field back to null on unbind.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class MineDataH5Activity_ViewBinding implements Unbinder {
    private MineDataH5Activity target;

    public MineDataH5Activity_ViewBinding(MineDataH5Activity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a CommonH5Layout.
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        MineDataH5Activity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
