/*
 * Connects NoWIFIDownloadDialog's cancel and download buttons to its onViewClicked through
 * debounced listeners and removes them in unbind. The dialog keeps no view fields of its own.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoWIFIDownloadDialog_ViewBinding implements Unbinder {
    public NoWIFIDownloadDialog target;

    public View btnCancel;
    public View btnDownload;

    @UiThread
    public NoWIFIDownloadDialog_ViewBinding(NoWIFIDownloadDialog target) {
        // Searches from the window's decor view, so the content layout must be on the window
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoWIFIDownloadDialog_ViewBinding(final NoWIFIDownloadDialog target, View view) {
        this.target = target;

        // Each required lookup throws if its id is missing from the layout, rather than binding a
        // null button.
        btnCancel = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        btnDownload = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_download, "method 'onViewClicked'");
        btnDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoWIFIDownloadDialog target = this.target;
        // Guards against a double unbind. Each listener is cleared before its field, so the
        // buttons no longer hold a reference to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;

        btnDownload.setOnClickListener(null);
        btnDownload = null;
    }
}
