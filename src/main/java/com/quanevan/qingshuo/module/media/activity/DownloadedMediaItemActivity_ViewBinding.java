/*
 * Binds the toolbar, list and swipe layout of the downloaded-items screen to the activity's
 * fields, and clears them again on unbind. No click handlers are registered, so unbind only nulls
 * the three fields.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TitleToolBar;

import butterknife.internal.Utils;

public class DownloadedMediaItemActivity_ViewBinding implements Unbinder {
    public DownloadedMediaItemActivity target;

    @UiThread
    public DownloadedMediaItemActivity_ViewBinding(DownloadedMediaItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadedMediaItemActivity_ViewBinding(DownloadedMediaItemActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes binding fail with the quoted field name
        // in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadedMediaItemActivity target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
