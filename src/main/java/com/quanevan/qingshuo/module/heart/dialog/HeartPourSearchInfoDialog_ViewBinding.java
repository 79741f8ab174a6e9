/*
 * Connects the view with id close in a HeartPourSearchInfoDialog layout to the dialog's onClick().
 * Binding searches the window's decor view unless a source is given. unbind() detaches the
 * listener and can run only once.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds only close. Its click calls onClick() with no argument, so the clicked view is
 * dropped.
 */
public final class HeartPourSearchInfoDialog_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind(). A null value makes a repeated unbind() throw.
     */
    public HeartPourSearchInfoDialog target;

    /**
     * Holds the view found by id close, despite the field's name.
     */
    public View viewTvCancel;

    @UiThread
    public HeartPourSearchInfoDialog_ViewBinding(HeartPourSearchInfoDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourSearchInfoDialog_ViewBinding(final HeartPourSearchInfoDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // findRequiredView throws if close is absent, so the dialog cannot be bound against a
        // layout lacking it.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        this.viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The listener ignores p0. Adding a second view that calls onClick() would leave
                // the dialog unable to tell which one was pressed.
                dialog.onClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        HeartPourSearchInfoDialog dialog = this.target;
        // This throws on a second call, since the first call nulled target before clearing the
        // view.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
    }
}
