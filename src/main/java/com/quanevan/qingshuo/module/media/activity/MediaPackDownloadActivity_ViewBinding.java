/*
 * Binds the pack download screen's views to the activity's fields and sends taps on four buttons
 * (back, download, my downloads and select all) to onViewClicked(View), which switches on the view
 * id. Each clickable view is kept in its own field so unbind can detach its listener. unbind then
 * nulls the five activity fields and may run only once.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaPackDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks it and throws.
     */
    public MediaPackDownloadActivity target;

    /**
     * Back and my-downloads have no activity field, so these references are the only handle unbind
     * has on them.
     */
    public View viewBtnBack;
    public View viewBtnMineDownload;
    public View viewBtnSelectAll;
    public View viewBtnDownload;

    @UiThread
    public MediaPackDownloadActivity_ViewBinding(MediaPackDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPackDownloadActivity_ViewBinding(final MediaPackDownloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView binds a field and a click handler from a single
        // lookup; castView fails with the quoted name if the view is not a TUITextView.
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onViewClicked'");
        target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", TUITextView.class);
        viewBtnSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, so onViewClicked can tell the buttons apart by
                // id; the debouncing listener drops rapid repeat taps.
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings fail at bind time if the layout lacks the id or the view has a
        // different type.
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", AppCompatTextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", TUITextView.class);
        viewBtnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mine_download, "method 'onViewClicked'");
        viewBtnMineDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPackDownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first; then each clickable view loses its listener and its
        // stored reference.
        target.btnSelectAll = null;
        target.count = null;
        target.swipeLayout = null;
        target.recyclerContent = null;
        target.btnDownload = null;

        viewBtnSelectAll.setOnClickListener(null);
        viewBtnSelectAll = null;
        viewBtnDownload.setOnClickListener(null);
        viewBtnDownload = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnMineDownload.setOnClickListener(null);
        viewBtnMineDownload = null;
    }
}
