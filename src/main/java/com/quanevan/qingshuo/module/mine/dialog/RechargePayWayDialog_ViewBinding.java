/*
 * Connects the three payment buttons to RechargePayWayDialog.onViewClicked and later detaches
 * them. Construction finds each button by id under a root view, keeps it in a field, and installs
 * a debouncing click listener that passes the clicked view along. unbind undoes this exactly once
 * and clears target.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RechargePayWayDialog_ViewBinding implements Unbinder {
    public RechargePayWayDialog target;
    
    public View wechatButton;
    public View alipayButton;
    public View cancelButton;
    
    @UiThread
    public RechargePayWayDialog_ViewBinding(RechargePayWayDialog target) {
        // Without an explicit root, the buttons are searched for in the dialog window's decor
        // view, so the dialog's layout must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public RechargePayWayDialog_ViewBinding(final RechargePayWayDialog target, View source) {
        this.target = target;
        
        View view;
        // findRequiredView throws if the id is absent. The quoted text names the bound method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onViewClicked'");
        wechatButton = view;
        // The debouncing listener drops rapid repeat taps, so one tap cannot dismiss the dialog
        // and notify the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onViewClicked'");
        alipayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        RechargePayWayDialog target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Removing each listener before nulling the field stops a later tap from calling back into
        // a dialog that is no longer bound.
        wechatButton.setOnClickListener(null);
        wechatButton = null;
        alipayButton.setOnClickListener(null);
        alipayButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
