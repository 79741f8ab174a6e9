/*
 * Registration screen that collects a phone number, an SMS code and a password (typed twice), plus
 * a country code picked on a separate screen. Requests go to LoginPresenter3: loadMedia when "get
 * code" is pressed, uploadMedia on confirm, saveMedia with a captcha string, and shareMedia with
 * social-login user data. The MediaContract.MediaView callbacks drive the UI. onMediaReady runs a
 * 60-second countdown on the get-code button, and onMediaError opens a puzzle captcha whose result
 * is sent through saveMedia. Social login goes through UMShareAPI, with this activity as the auth
 * listener. The screen closes on any of three tagged events.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.constant.Constants;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.captcha.BlockPuzzleDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.TaggedEvent;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;

import app.network.transform.IoMainTransformer;

import app.contract2.MediaContract;

import app.login.LoginPresenter3;

import app.util.EditTextUtils;

import io.reactivex.Observable;

/**
 * 注册
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class RegisterActivity extends MVPActivity<LoginPresenter3> implements MediaContract.MediaView, UMAuthListener {

    @BindView(R.id.btn_country_code)
    TUITextView btnCountryCode;
    @BindView(R.id.et_phone)
    TUIEditText etPhone;
    @BindView(R.id.btn_clear_phone)
    AppCompatImageView btnClearPhone;
    @BindView(R.id.et_code)
    TUIEditText etCode;
    @BindView(R.id.btn_get_code)
    PFMTextView btnGetCode;
    @BindView(R.id.et_psd)
    TUIEditText etPsd;
    @BindView(R.id.btn_clear_psd)
    AppCompatImageView btnClearPsd;
    @BindView(R.id.et_psd_confirm)
    TUIEditText etPsdConfirm;
    @BindView(R.id.btn_clear_psd_confirm)
    AppCompatImageView btnClearPsdConfirm;
    @BindView(R.id.btn_register_protocol)
    AppCompatTextView btnRegisterProtocol;
    @BindView(R.id.img_check)
    TUIImageView imgCheck;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    // Replaced by the picker result in the country-code case of onViewClicked, and sent with every
    // presenter request.
    public int countryCode = Constants.DEFAULT_COUNTRY_CODE;
    // A new dialog is created on each onMediaError and stored here.
    public BlockPuzzleDialog captchaDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etPhone.setHint("请输入常用手机号");
        // Caps the phone number at 11 characters; the get-code check below tests only for an empty
        // field.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPsd.setHint("设置密码");
        etPsdConfirm.setHint("确认密码");
        // Each field has a clear button. Its visibility is recomputed through
        // EditTextUtils.setVisibleIfFocused on every focus change and every text change, and the
        // same pattern repeats for the two password fields.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextUtils.setVisibleIfFocused(btnClearPsd, etPsd);
            }
        });
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditTextUtils.setVisibleIfFocused(btnClearPsd, etPsd);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPsdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextUtils.setVisibleIfFocused(btnClearPsdConfirm, etPsdConfirm);
            }
        });

        etPsdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditTextUtils.setVisibleIfFocused(btnClearPsdConfirm, etPsdConfirm);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_get_code, R.id.btn_country_code, R.id.btn_clear_phone, R.id.btn_clear_psd,
            R.id.btn_clear_psd_confirm, R.id.img_check, R.id.btn_register_protocol, R.id.service_protocol, R.id.service_vip_protocol,
            R.id.private_protocol, R.id.btn_wechat, R.id.btn_qq, R.id.btn_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear_phone:
                // setText(null) fires the text watcher, which recomputes this button's visibility
                // once the field is empty.
                btnClearPhone.setVisibility(View.INVISIBLE);
                etPhone.setText(null);
                break;
            case R.id.btn_clear_psd:
                btnClearPsd.setVisibility(View.INVISIBLE);
                etPsd.setText(null);
                break;
            case R.id.btn_clear_psd_confirm:
                btnClearPsdConfirm.setVisibility(View.INVISIBLE);
                etPsdConfirm.setText(null);
                break;
            case R.id.img_check:
                // The selected state acts as the agreement checkbox, and the confirm case reads
                // it.
                imgCheck.setSelected(!imgCheck.isSelected());
                break;
            case R.id.btn_get_code:
                if (etPhone.length() == 0) {
                    showToast("请输入手机号码");
                    return;
                }else{
                    // Clearing focus fires the phone field's focus listener, which recomputes its
                    // clear button before the request goes out.
                    etPhone.clearFocus();
                    presenter.loadMedia(countryCode, etPhone.getText().toString());
                }
                break;
            case R.id.btn_confirm:
                // The checks run in order: all three fields must be non-empty after trimming, then
                // the agreement must be ticked, then the passwords must match. The first failure
                // shows a toast and stops. The match compares untrimmed text, so "abc " against
                // "abc" is rejected even though pwd is sent trimmed.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPsd.getText().toString().trim();
                if (phone.equals("") || code.equals("") || pwd.equals("")) {
                    showToast("请完善信息");
                    return;
                }
                if (!imgCheck.isSelected()) {
                    showToast("请先阅读协议");
                    return;
                }
                if(!etPsd.getText().toString().equals(etPsdConfirm.getText().toString())){
                    showToast("确认密码不一致，请重新输入");
                    return;
                }
                presenter.uploadMedia(countryCode, phone, code, pwd);
                break;
            case R.id.btn_country_code:
                // Opens the picker with request code 1. Only a successful result changes
                // countryCode, and it reads the "code" extra with -1 as the default.
                ActivityResultHelper.create(this).launchClassForCallback(SelectCountryCodeActivity.class, 1, new ActivityResultCallback() {
                    @Override
                    public void onResult(ResultInfo result) {
                        if (result.success) {
                            countryCode = result.data.getIntExtra("code", -1);
                            // Single-digit codes get a leading zero: 1 shows "+ 01" and 86 shows
                            // "+ 86".
                            btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                        }
                    }
                });
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_register_protocol:
                WebActivity.start(this, "注册用户协议", getString(R.string.web_register_protocol));
                break;
            case R.id.service_protocol:
                WebActivity.start(this, "用户协议", getString(R.string.web_user_protocol));
                break;
            case R.id.service_vip_protocol:
                WebActivity.start(this, "会员服务协议", getString(R.string.web_vip_user_protocol));
                break;
            case R.id.private_protocol:
                WebActivity.start(this, "隐私协议", getString(R.string.web_private_protocol));
                break;
            case R.id.btn_wechat:
                // Starts social login for one platform; the outcome comes back through onStart,
                // onComplete, onError or onCancel below.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.btn_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.btn_sina:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so it can finish an auth flow that returned
        // through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        // Loading is dismissed here on error or cancel. onComplete leaves it showing while the
        // presenter handles the data.
        showLoading(null);
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
        // Hands the platform and its user-info map to the presenter.
        presenter.shareMedia(media, map);
    }

    @Override
    public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
        dismissLoading();
        showToast("登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int i) {
        dismissLoading();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onMediaReady() {
        // Emits ticks 0 to 60 one second apart, starting at once, and take(61) stops after the
        // 61st. The label therefore runs from "60s" down to "0s", and completion then restores the
        // button. bindUntilDestroy ties the countdown to the activity's lifetime.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Disables the button at subscription, before the first tick arrives.
                        btnGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        btnGetCode.setText((60 - tick) + "s");
                        btnGetCode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs after the last tick: restores the original label and enables the
                        // button again.
                        btnGetCode.setText(R.string.get_phone_code);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @Override
    public void onMediaError() {
        dismissLoading();
        captchaDialog = new BlockPuzzleDialog(this);
        captchaDialog.show();
        captchaDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captcha) {
                // Resends with the phone text as it is now, the country code and the captcha
                // string from the puzzle.
                presenter.saveMedia(countryCode, etPhone.getText().toString(), captcha);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Any of these three tags closes the screen; other tags are ignored.
        switch (event.tag) {
            case "close_register":
            case "register":
            case "login_in":
                finish();
                break;
        }
    }

}
