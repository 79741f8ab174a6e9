/*
 * Binds the single CommonH5Layout field of LivePredictDetailH5Activity from the source view,
 * failing at once if that id is missing or of another type. unbind clears the field and then
 * refuses any second call.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class LivePredictDetailH5Activity_ViewBinding implements Unbinder {
    private LivePredictDetailH5Activity target;

    public LivePredictDetailH5Activity_ViewBinding(LivePredictDetailH5Activity target, View source) {
        this.target = target;

        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        LivePredictDetailH5Activity target = this.target;
        // The target is nulled right after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
