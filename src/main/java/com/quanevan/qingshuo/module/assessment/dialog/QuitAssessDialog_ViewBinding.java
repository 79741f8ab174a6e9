/*
 * Routes clicks on the tv_save, tv_cancel and img_cancel views of the quit dialog to its single
 * onClick(View) through ButterKnife debouncing listeners. It keeps the views so unbind() can
 * detach the listeners. This binding gives the dialog no view fields.
 */
package com.quanevan.qingshuo.module.assessment.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QuitAssessDialog_ViewBinding implements Unbinder {
    public QuitAssessDialog target;

    public View tvSaveView;
    public View tvCancelView;
    public View imgCancelView;

    @UiThread
    public QuitAssessDialog_ViewBinding(QuitAssessDialog target) {
        // Requires the dialog's layout to be set, since the lookup starts at the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuitAssessDialog_ViewBinding(final QuitAssessDialog target, View source) {
        this.target = target;

        View view;
        // All three listeners call the same method with the tapped view. For example, a tap on
        // img_cancel arrives with v.getId() equal to R.id.img_cancel.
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
        // tv_cancel and img_cancel are separate views that both reach onClick. Because the
        // debounce check is shared, a tap on one blocks a tap on the other until the main thread
        // re-enables clicks.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuitAssessDialog target = this.target;
        // target is nulled before the listeners are cleared, so any repeat call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
    }
}
