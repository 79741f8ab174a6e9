package com.quanevan.qingshuo.module.dynamic.dialog;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public class DynamicShareDialog_ViewBinding implements Unbinder {
    public DynamicShareDialog target;

    public View viewBtnWechat;
    public View viewBtnWechatCircle;
    public View viewBtnQq;
    public View viewBtnSina;
    public View viewBtnReport;

    @a1_2
    public DynamicShareDialog_ViewBinding(DynamicShareDialog target) {
        // Looks up the share buttons under the dialog's own decor view.
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public DynamicShareDialog_ViewBinding(final DynamicShareDialog target, View source) {
        this.target = target;

        View view;
        // All five buttons go to onViewClicked. Each view is kept so unbind can remove its
        // listener.
        view = g_2.e(source, R.ViewIds.btn_wechat, "method 'onViewClicked'");
        viewBtnWechat = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = g_2.e(source, R.ViewIds.btn_wechatcircle, "method 'onViewClicked'");
        viewBtnWechatCircle = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = g_2.e(source, R.ViewIds.btn_qq, "method 'onViewClicked'");
        viewBtnQq = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = g_2.e(source, R.ViewIds.btn_sina, "method 'onViewClicked'");
        viewBtnSina = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = g_2.e(source, R.ViewIds.btn_report, "method 'onViewClicked'");
        viewBtnReport = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clears every listener so no button keeps the dialog reachable after unbind.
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
