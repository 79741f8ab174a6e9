/*
 * Wires four views of SplashDialog to the dialog's single onClick handler: the user protocol text,
 * the private protocol text, and the cancel and accept texts. No view is written into the dialog's
 * fields. The views are kept here only so unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SplashDialog_ViewBinding implements Unbinder {
    public SplashDialog target;

    public View viewTvUserProtocol;

    public View viewTvPrivateProtocol;

    public View viewTvCancel;

    public View viewTvAccept;

    @UiThread
    public SplashDialog_ViewBinding(SplashDialog target) {
        // With no root given, the ids are searched in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashDialog_ViewBinding(final SplashDialog target, View source) {
        this.target = target;

        // One local is reused for every lookup; the field assignment after each lookup keeps that
        // view reachable for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
        viewTvUserProtocol = view;
        // Debounced, so rapid repeat taps are dropped; the tapped view is forwarded so onClick can
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
        viewTvPrivateProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onClick'");
        viewTvAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewTvUserProtocol.setOnClickListener(null);
        viewTvUserProtocol = null;
        viewTvPrivateProtocol.setOnClickListener(null);
        viewTvPrivateProtocol = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvAccept.setOnClickListener(null);
        viewTvAccept = null;
    }
}
