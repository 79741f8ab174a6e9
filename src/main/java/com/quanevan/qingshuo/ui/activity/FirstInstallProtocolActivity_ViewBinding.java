/*
 * Binds FirstInstallProtocolActivity's three view fields from a root view and routes clicks on the
 * protocol image, the confirm button and the privacy link to onViewClicked through debouncing
 * listeners. These three clickable views are kept here so unbind can detach their listeners.
 * unbind nulls the activity fields and these references, and it throws if it was already called.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstInstallProtocolActivity_ViewBinding implements Unbinder {
    public FirstInstallProtocolActivity target;

    public View ivProtocolView;

    public View confirmView;

    public View privacyPolicyView;

    @UiThread
    public FirstInstallProtocolActivity_ViewBinding(FirstInstallProtocolActivity target) {
        // The root is the window decor view, so the required lookups throw unless the content view
        // is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstInstallProtocolActivity_ViewBinding(final FirstInstallProtocolActivity target, View source) {
        this.target = target;

        View view;
        // h5Layout needs only a field, so it is found and cast in one call, with no listener.
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
        view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onViewClicked'");
        target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", TUIImageView.class);
        ivProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The privacy link has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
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
        FirstInstallProtocolActivity target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
        target.ivProtocol = null;
        target.btnConfirm = null;

        // Listeners are removed before the references are dropped, so no click reaches the
        // activity afterwards.
        ivProtocolView.setOnClickListener(null);
        ivProtocolView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
