/*
 * Binds NoWIFIPlayDialog's cancel and play buttons to onViewClicked through debounced listeners,
 * and undoes that in unbind.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoWIFIPlayDialog_ViewBinding implements Unbinder {
    public NoWIFIPlayDialog target;

    public View btnCancel;
    public View btnPlay;

    @UiThread
    public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target) {
        // The decor view is the lookup root, so binding must happen after the dialog's layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoWIFIPlayDialog_ViewBinding(final NoWIFIPlayDialog target, View view) {
        this.target = target;

        btnCancel = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // findRequiredView throws when the id is missing. The description string names the method
        // the button was meant to reach.
        btnPlay = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_play, "method 'onViewClicked'");
        btnPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoWIFIPlayDialog target = this.target;
        // Throws on a repeated unbind. The local target is only used for this check, since there
        // are no view fields to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;

        btnPlay.setOnClickListener(null);
        btnPlay = null;
    }
}
