/*
 * Binds BindPhoneActivity's ten view fields by id and routes clicks from six of them to
 * onViewClicked through debouncing listeners; unbind undoes both. Each clickable view is found
 * once, cast to its field type and also kept in a matching View field, so unbind can remove its
 * listener. The lookups are required, so a missing id or a wrong type fails at bind time rather
 * than later.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity target;

    /**
     * Raw references to the six clickable views, held only so that unbind can detach their click
     * listeners.
     */
    public View btnFinishView;
    public View btnCancelView;
    public View btnCountryCodeView;
    public View btnClearPhoneView;
    public View btnGetCodeView;
    public View btnConfirmView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // With no explicit root, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for a missing id points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it in btnFinish.
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
        btnFinishView= view;
        // Each listener passes on the clicked view itself, because onViewClicked switches on its
        // id. After a click, debouncing ignores further clicks until it re-enables itself, which
        // guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title and tvTip have no click handler, so each is found and cast in one step and no raw
        // reference is kept.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleToolBar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", PFMTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatImageView.class);
        btnCancelView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
        target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
        btnCountryCodeView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etPhone and etCode are bound as fields only; their focus and text listeners are set in
        // initView.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
        target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
        btnClearPhoneView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TUIEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        // btnGetCode is both a field, which the countdown updates, and a click source.
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", PFMTextView.class);
        btnGetCodeView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
        btnConfirmView= view;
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
        BindPhoneActivity target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the activity is set to null, so the views can no longer be reached
        // through it after unbinding.
        target.btnFinish = null;
        target.title = null;
        target.tvTip = null;
        target.btnCancel = null;
        target.btnCountryCode = null;
        target.etPhone = null;
        target.btnClearPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.btnConfirm = null;

        // The listeners are detached before the references are dropped; the listeners hold the
        // activity, so without this they would still call onViewClicked on it.
        btnFinishView.setOnClickListener(null);
        btnFinishView= null;
        btnCancelView.setOnClickListener(null);
        btnCancelView= null;
        btnCountryCodeView.setOnClickListener(null);
        btnCountryCodeView= null;
        btnClearPhoneView.setOnClickListener(null);
        btnClearPhoneView= null;
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView= null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView= null;
    }
}
