package com.quanevan.qingshuo.module.dynamic.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

/**
 * Ties the view with id fl_refresh to fragment.onclick(). The click goes through
 * DebouncingOnClickListener rather than a plain listener, so rapid repeated taps do not all reach
 * onclick.
 */
public final class FollowDynamicFragment_ViewBinding implements Unbinder {
    public FollowDynamicFragment target;

    public View imgFollowAll;

    @UiThread
    public FollowDynamicFragment_ViewBinding(final FollowDynamicFragment fragment, View source) {
        this.target = fragment;

        // Throws if source has no view with this id; the text only names the binding in that
        // error.
        imgFollowAll = Utils.findRequiredView(source, R.id.fl_refresh, "method 'onclick'");
        imgFollowAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onclick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.imgFollowAll.setOnClickListener(null);
        this.imgFollowAll = null;
    }
}
