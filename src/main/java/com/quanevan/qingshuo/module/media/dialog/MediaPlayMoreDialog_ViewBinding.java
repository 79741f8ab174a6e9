/*
 * Attaches debounced click handlers to MediaPlayMoreDialog's author-info and cancel buttons and
 * detaches them in unbind. No view fields are set on the dialog, since it only reacts to clicks.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaPlayMoreDialog_ViewBinding implements Unbinder {
    public MediaPlayMoreDialog target;

    public View btnAuthorInfo;
    public View btnCancel;

    @UiThread
    public MediaPlayMoreDialog_ViewBinding(MediaPlayMoreDialog target) {
        // Uses the window's decor view as the search root, which holds the dialog's content once
        // its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayMoreDialog_ViewBinding(final MediaPlayMoreDialog target, View view) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id. Both buttons forward to
        // onViewClicked, which tells them apart by id.
        btnAuthorInfo = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_author_info, "method 'onViewClicked'");
        btnAuthorInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        btnCancel = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayMoreDialog target = this.target;
        // A second unbind throws instead of passing silently. Nulling target first marks this
        // binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnAuthorInfo.setOnClickListener(null);
        btnAuthorInfo = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
