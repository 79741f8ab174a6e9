/*
 * Connects CodeLoginActivity to its layout: it finds each required view under a root view, stores
 * it in the activity's annotated fields, and gives six clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind clears both the activity's fields and these
 * references, and a second unbind throws.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CodeLoginActivity_ViewBinding implements Unbinder {
    public CodeLoginActivity target;

    public View countryCodeView;

    public View clearPhoneView;

    public View getCodeView;

    public View confirmView;

    public View cancelView;

    public View loginByCodeView;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, or
        // the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
        // castView checks the found view against TUITextView and throws on a mismatch.
        target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
        countryCodeView = view;
        // The debouncing listener filters rapid repeated taps; the view it passes on lets
        // onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two text fields get no click listener, so no view reference is kept for them here.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
        target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
        clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", PFMTextView.class);
        getCodeView = view;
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
        // Cancel and login-by-code have no field in the activity; they are looked up only to
        // attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_by_code, "method 'onViewClicked'");
        loginByCodeView = view;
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
        CodeLoginActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of touching views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the activity holds no bound views after unbinding.
        target.btnCountryCode = null;
        target.etPhone = null;
        target.btnClearPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.btnConfirm = null;

        // Each listener is removed before its reference is dropped, so a late click cannot reach
        // the unbound activity.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        loginByCodeView.setOnClickListener(null);
        loginByCodeView = null;
    }
}
