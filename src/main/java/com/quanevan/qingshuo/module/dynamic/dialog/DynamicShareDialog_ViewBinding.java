/*
 * Connects the five buttons of the share dialog to its onViewClicked method through debounced
 * click listeners, and keeps each button so unbind can detach it. No field of the dialog is
 * injected; the binder only holds references. The constructor finds all five views under one root
 * and throws if any id is absent. unbind nulls the target first, so a repeat call throws.
 */
package com.quanevan.qingshuo.module.dynamic.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicShareDialog_ViewBinding implements Unbinder {
    public DynamicShareDialog target;

    public View viewBtnWechat;
    public View viewBtnWechatCircle;
    public View viewBtnQq;
    public View viewBtnSina;
    public View viewBtnReport;

    @UiThread
    public DynamicShareDialog_ViewBinding(DynamicShareDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicShareDialog_ViewBinding(final DynamicShareDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
        viewBtnWechat = view;
        // The debouncing listener drops a click that arrives right after another debounced click,
        // so a quick double tap does not dismiss and share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechatcircle, "method 'onViewClicked'");
        viewBtnWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
        viewBtnQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sina, "method 'onViewClicked'");
        viewBtnSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
        viewBtnReport = view;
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
        // @CallSuper requires an overriding subclass to call this method; the check makes a second
        // call fail instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // the anonymous listeners that reference the dialog.
        viewBtnWechat.setOnClickListener(null);
        viewBtnWechat = null;
        viewBtnWechatCircle.setOnClickListener(null);
        viewBtnWechatCircle = null;
        viewBtnQq.setOnClickListener(null);
        viewBtnQq = null;
        viewBtnSina.setOnClickListener(null);
        viewBtnSina = null;
        viewBtnReport.setOnClickListener(null);
        viewBtnReport = null;
    }
}
