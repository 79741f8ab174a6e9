/*
 * Looks up the toolbar and web layout of RadioChannelDetailH5Activity by id, throwing if either is
 * missing or of the wrong type, and unbind sets both fields back to null.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class RadioChannelDetailH5Activity_ViewBinding implements Unbinder {
    private RadioChannelDetailH5Activity target;

    public RadioChannelDetailH5Activity_ViewBinding(RadioChannelDetailH5Activity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first one clears the target.
        RadioChannelDetailH5Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.h5Layout = null;
    }
}
