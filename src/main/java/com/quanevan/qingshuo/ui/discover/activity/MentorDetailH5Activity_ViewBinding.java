/*
 * Binds the detail activity's required h5Layout view when it is built and clears it in unbind.
 */
package com.quanevan.qingshuo.ui.discover.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class MentorDetailH5Activity_ViewBinding implements Unbinder {
    public MentorDetailH5Activity_ViewBinding(MentorDetailH5Activity target, View source) {
        this.target = target;

        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        MentorDetailH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target field is cleared first, so a repeated unbind is caught by the null check
        // above.
        this.target = null;

        target.h5Layout = null;

    }

    private MentorDetailH5Activity target;
}
