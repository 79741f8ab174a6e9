/*
 * Connects three views in a HeartCommonDialog layout (btn_left, btn_right and img_cancel) to the
 * dialog's onClick(View). That method gets the clicked view, so it has to tell the three apart by
 * that view. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must be set before binding. unbind() removes every listener and clears every reference.
 * It can run only once per binding.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartCommonDialog_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind(). A null value marks the bindings as already
     * released.
     */
    public HeartCommonDialog target;

    public View viewBtnLeft;

    public View viewBtnRight;

    public View viewImgCancel;

    @UiThread
    public HeartCommonDialog_ViewBinding(HeartCommonDialog target)
    {
        // getWindow().getDecorView() is the root that holds the dialog's whole content, so every
        // id below is searched under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartCommonDialog_ViewBinding(final HeartCommonDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // findRequiredView throws when source has no view with this id. A layout without btn_left
        // therefore fails at bind time, not at the first click.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        this.viewBtnLeft = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a fast
        // double tap normally reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        this.viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
        this.viewImgCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        HeartCommonDialog dialog = this.target;
        // target doubles as the bound flag. A second unbind() finds it null and throws, and so
        // never dereferences the view fields it already cleared.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners stops the views from keeping the anonymous classes alive, and
        // with them the dialog they capture.
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        this.viewBtnRight.setOnClickListener(null);
        this.viewBtnRight = null;
        this.viewImgCancel.setOnClickListener(null);
        this.viewImgCancel = null;
    }
}
