/*
 * Connects four views in a HeartPourChargeDialog layout (tv_btn, btn_pay_wechat, btn_pay_alipay
 * and img_dismiss) to the dialog's single onClicked(View) handler. Lookups happen in the order
 * written, and any missing id makes findRequiredView throw during construction. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content has to be set
 * first. unbind() clears the listeners in the same order and then rejects any later call.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartPourChargeDialog_ViewBinding implements Unbinder
{
    /**
     * Holds the dialog whose onClicked receives every click. It is null once unbind() has run.
     */
    public HeartPourChargeDialog target;

    public View viewTvBtn;

    public View viewBtnPayWechat;

    public View viewBtnPayAlipay;

    public View viewImgDismiss;

    @UiThread
    public HeartPourChargeDialog_ViewBinding(HeartPourChargeDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourChargeDialog_ViewBinding(final HeartPourChargeDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // If this lookup succeeds but a later one throws, tv_btn keeps its listener, because
        // construction stops partway with no rollback.
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClicked'");
        this.viewTvBtn = view;
        // The handler gets the clicked view and must switch on its id to tell tv_btn, the two pay
        // buttons and img_dismiss apart.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClicked(p0);
            }
        });
        // The pay buttons share the handler with tv_btn and the dismiss image. Anything specific
        // to a payment choice has to happen inside onClicked.
        view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClicked'");
        this.viewBtnPayWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClicked'");
        this.viewBtnPayAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClicked(p0);
            }
        });
        // img_dismiss is bound last. It is found and wired only after the three views above
        // succeed.
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        this.viewImgDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        HeartPourChargeDialog dialog = this.target;
        // Guards against a double unbind. target is nulled before the view fields, and the null
        // check is the only state test here.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is used right after being cleared of its listener. All four must still be
        // non-null, which holds for any binding that finished construction.
        this.viewTvBtn.setOnClickListener(null);
        this.viewTvBtn = null;
        this.viewBtnPayWechat.setOnClickListener(null);
        this.viewBtnPayWechat = null;
        this.viewBtnPayAlipay.setOnClickListener(null);
        this.viewBtnPayAlipay = null;
        this.viewImgDismiss.setOnClickListener(null);
        this.viewImgDismiss = null;
    }
}
