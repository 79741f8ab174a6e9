/*
 * Wires the delete and cancel views of a CommonDelDialog to its onClick method through ButterKnife
 * click listeners, and undoes that wiring in unbind. The binder keeps the target and both views so
 * that unbind can detach the listeners. Binding happens once in the constructor, and unbind may
 * run only once.
 */
package com.quanevan.qingshuo.module.dynamic.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CommonDelDialog_ViewBinding implements Unbinder {
    public CommonDelDialog target;

    public View viewTvDel;
    public View viewTvCancel;

    @UiThread
    public CommonDelDialog_ViewBinding(CommonDelDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDelDialog_ViewBinding(final CommonDelDialog target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is absent from the root; the string only names this
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        viewTvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind fails here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvDel.setOnClickListener(null);
        viewTvDel = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
