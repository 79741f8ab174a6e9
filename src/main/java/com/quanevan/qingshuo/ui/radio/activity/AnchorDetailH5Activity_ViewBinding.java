/*
 * Binds the web layout of AnchorDetailH5Activity by id, throwing if the layout lacks it or it has
 * another type, and unbind clears the field again.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class AnchorDetailH5Activity_ViewBinding implements Unbinder {
    private AnchorDetailH5Activity target;

    public AnchorDetailH5Activity_ViewBinding(AnchorDetailH5Activity target, View source) {
        this.target = target;

        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        AnchorDetailH5Activity target = this.target;
        // Releasing twice throws, because the first call drops the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.h5Layout = null;
    }
}
