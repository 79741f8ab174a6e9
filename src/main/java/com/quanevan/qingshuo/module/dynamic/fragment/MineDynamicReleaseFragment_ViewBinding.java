/*
 * Wires MineDynamicReleaseFragment's recyclerContent and swipeLayout to the recycler_content and
 * swipe_layout views found under the source view, and releases them on unbind. ButterKnife's
 * findRequiredViewAsType throws during construction when either view is absent or has another
 * type, so the layout must contain both.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineDynamicReleaseFragment_ViewBinding implements Unbinder {
    public MineDynamicReleaseFragment target;

    @UiThread
    public MineDynamicReleaseFragment_ViewBinding(MineDynamicReleaseFragment target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineDynamicReleaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind() throw above rather than null the
        // fragment's fields a second time.
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
