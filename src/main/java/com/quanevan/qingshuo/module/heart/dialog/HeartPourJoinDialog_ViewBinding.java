/*
 * Connects seven views in a HeartPourJoinDialog layout to the dialog's single onClick(View): the
 * dismiss and random images, the coupon container, the check, protocol and enter texts, and
 * open_vip. The handler gets the clicked view, so it must tell all seven apart by that view. The
 * views are found in the order written, and findRequiredView throws on the first id missing from
 * the layout, leaving earlier views already wired. unbind() walks the same seven fields in the
 * same order, detaching each listener and clearing it. A second call throws.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartPourJoinDialog_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound. Every listener captures the dialog separately, so clearing this field
     * alone does not release it. The listeners must also be removed.
     */
    public HeartPourJoinDialog target;

    /**
     * Each View field below keeps one bound view so that unbind() can later detach its listener.
     */
    public View viewImgDismiss;

    public View viewImgRandom;

    public View viewCouponContainer;

    public View viewTvCheck;

    public View viewTvProtocol;

    public View viewTvEnter;

    public View viewOpenVip;

    @UiThread
    public HeartPourJoinDialog_ViewBinding(HeartPourJoinDialog target)
    {
        // Searches the window's decor view, so the dialog's content view must exist before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourJoinDialog_ViewBinding(final HeartPourJoinDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // The order of lookups matters only when an id is missing: views before it get listeners,
        // views after it are never touched.
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
        this.viewImgDismiss = view;
        // The debouncing wrapper drops rapid repeat taps. Without it a double tap on tv_enter or
        // open_vip could run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_random, "method 'onClick'");
        this.viewImgRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        // ll_coupon_container is a container id rather than a single control, so taps anywhere
        // inside it, on children that do not consume clicks themselves, reach onClick with this
        // container as the view.
        view = Utils.findRequiredView(source, R.id.ll_coupon_container, "method 'onClick'");
        this.viewCouponContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
        this.viewTvCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        this.viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
        this.viewTvEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClick(p0);
            }
        });
        // open_vip is the only id here without a view-type prefix. The field name does not match
        // the id in that form, so edits must keep them paired by hand.
        view = Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'");
        this.viewOpenVip = view;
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
        HeartPourJoinDialog dialog = this.target;
        // The null test on target is the only bound check. Every field below assumes construction
        // completed in full.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are cleared in binding order. Each assignment to null afterwards drops the
        // view reference held by this object.
        this.viewImgDismiss.setOnClickListener(null);
        this.viewImgDismiss = null;
        this.viewImgRandom.setOnClickListener(null);
        this.viewImgRandom = null;
        this.viewCouponContainer.setOnClickListener(null);
        this.viewCouponContainer = null;
        this.viewTvCheck.setOnClickListener(null);
        this.viewTvCheck = null;
        this.viewTvProtocol.setOnClickListener(null);
        this.viewTvProtocol = null;
        this.viewTvEnter.setOnClickListener(null);
        this.viewTvEnter = null;
        this.viewOpenVip.setOnClickListener(null);
        this.viewOpenVip = null;
    }
}
