/*
 * Connects btn_center in a HeartSingleDialog layout to the dialog's onClick(View), with rapid
 * repeat taps dropped. The one-argument constructor searches the window's decor view. unbind()
 * detaches the listener, clears both fields, and throws if called again.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartSingleDialog_ViewBinding implements Unbinder
{
    /**
     * A null value marks a released binding. unbind() checks it first.
     */
    public HeartSingleDialog target;

    public View viewBtnCenter;

    @UiThread
    public HeartSingleDialog_ViewBinding(HeartSingleDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartSingleDialog_ViewBinding(final HeartSingleDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // The lookup throws if btn_center is missing, so the binding never ends up half-built with
        // a null field.
        view = Utils.findRequiredView(source, R.id.btn_center, "method 'onClick'");
        this.viewBtnCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Forwards the clicked view, which can only be btn_center here.
                dialog.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        HeartSingleDialog dialog = this.target;
        // A repeated unbind() fails here before reaching the already-nulled view field.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.viewBtnCenter.setOnClickListener(null);
        this.viewBtnCenter = null;
    }
}
