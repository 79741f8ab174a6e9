/*
 * Connects the tv_save and tv_cancel views of the dialog to its onClick(View) with ButterKnife
 * debouncing listeners. It keeps those two views so unbind() can later detach the listeners. The
 * dialog receives no bound fields.
 */
package com.quanevan.qingshuo.module.assessment.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessCommonDialog_ViewBinding implements Unbinder {
    public AssessCommonDialog target;

    public View tvSaveView;
    public View tvCancelView;

    @UiThread
    public AssessCommonDialog_ViewBinding(AssessCommonDialog target) {
        // The lookup root is the window's decor view, so the dialog's layout must be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessCommonDialog_ViewBinding(final AssessCommonDialog target, View source) {
        this.target = target;

        View view;
        // Both views call the same onClick, so the handler must distinguish them by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AssessCommonDialog target = this.target;
        // unbind() works once; a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listeners releases the dialog captured by each anonymous listener.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
