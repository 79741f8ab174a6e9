/*
 * Wires the download dialog's cancel and play buttons to NoWIFIDownloadDialog.onViewClicked, and
 * unbind undoes that wiring. The constructor needs the inflated content view, and unbind may run
 * only once.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class NoWIFIDownloadDialog_ViewBinding implements Unbinder {
    private NoWIFIDownloadDialog target;
    private View viewBtnCancel;
    private View viewBtnPlay;

    public NoWIFIDownloadDialog_ViewBinding(NoWIFIDownloadDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, using the description
        // string in the error message.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
        viewBtnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
    }
}
