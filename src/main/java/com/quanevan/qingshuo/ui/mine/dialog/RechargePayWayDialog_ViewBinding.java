/*
 * Connects RechargePayWayDialog's three buttons (WeChat, Alipay and cancel) to its single
 * onViewClicked method, each through its own debouncing listener. The three views are kept so
 * unbind can detach those listeners. The dialog has no bound fields, so unbind only clears
 * listeners and views.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class RechargePayWayDialog_ViewBinding implements Unbinder {
    private RechargePayWayDialog target;

    private View viewBtnPayWechat;

    private View viewBtnPayAlipay;

    private View viewBtnCancel;

    public RechargePayWayDialog_ViewBinding(final RechargePayWayDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onViewClicked'");
        viewBtnPayWechat = view;
        // Debouncing drops a rapid second tap, so a double tap cannot fire a payment callback
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onViewClicked'");
        viewBtnPayAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind. target is set to null right after, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnPayWechat.setOnClickListener(null);
        viewBtnPayWechat = null;
        viewBtnPayAlipay.setOnClickListener(null);
        viewBtnPayAlipay = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
