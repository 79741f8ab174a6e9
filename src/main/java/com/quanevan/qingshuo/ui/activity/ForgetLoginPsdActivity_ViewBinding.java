/*
 * Binds the layout views of ForgetLoginPsdActivity to its fields and sends the clicks of seven
 * views to its onViewClicked, in the ButterKnife style. The constructor looks up each view in the
 * given root and casts it to the field type. Each clickable view is also kept in a field here so
 * unbind can detach its listener later. unbind may run only once; afterwards the activity's bound
 * fields and the held views are null.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 【忘记登录密码页】
 */
public class ForgetLoginPsdActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public ForgetLoginPsdActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    public View viewClearPhone;
    public View viewClearPsd;
    public View viewClearPsdConfirm;
    public View viewCountryCode;

    public View viewGetCode;

    public View viewConfirm;

    public View viewCancel;

    @UiThread
    public ForgetLoginPsdActivity_ViewBinding(ForgetLoginPsdActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetLoginPsdActivity_ViewBinding(final ForgetLoginPsdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout, and
        // castView throws if the view is of another type.
        view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
        target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
        viewClearPhone = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
        // handled, then passes the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_psd, "field 'btnClearPsd' and method 'onViewClicked'");
        target.btnClearPsd = Utils.castView(view, R.id.btn_clear_psd, "field 'btnClearPsd'", AppCompatImageView.class);
        viewClearPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_psd_confirm, "field 'btnClearPsdConfirm' and method 'onViewClicked'");
        target.btnClearPsdConfirm = Utils.castView(view, R.id.btn_clear_psd_confirm, "field 'btnClearPsdConfirm'", AppCompatImageView.class);
        viewClearPsdConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
        target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
        viewCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TUIEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", PFMTextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", TUIEditText.class);
        target.etPsdConfirm = Utils.findRequiredViewAsType(source, R.id.et_psd_confirm, "field 'etPsdConfirm'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The cancel button is bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be cleared first while the activity's fields are still
        // reachable for nulling.
        ForgetLoginPsdActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnClearPhone = null;
        target.btnClearPsd = null;
        target.btnClearPsdConfirm = null;
        target.btnCountryCode = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.etPsd = null;
        target.etPsdConfirm = null;
        target.btnConfirm = null;


        // Each listener is an anonymous class holding target, so removing it stops the views from
        // keeping the activity reachable after unbind.
        viewClearPhone.setOnClickListener(null);
        viewClearPhone = null;
        viewClearPsd.setOnClickListener(null);
        viewClearPsd = null;
        viewClearPsdConfirm.setOnClickListener(null);
        viewClearPsdConfirm = null;
        viewCountryCode.setOnClickListener(null);
        viewCountryCode = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

    }
}
