/*
 * Lets a user reset the login password with an SMS code, or change it when already logged in with
 * a stored region code. initView picks the mode, sets hints and ties each clear button to its
 * field's focus and edits. Requesting a code takes two steps. First the get-code button sends the
 * country code and phone to presenter.cancelOrder. Then onOrderCancelled shows a slide-puzzle
 * captcha whose key goes to presenter.payOrder, and onOrderPaid runs the resend countdown. Confirm
 * validates the input and calls presenter.createOrder, and onOrderCreated hands the outcome back
 * to the caller as result extras and closes the page.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.captcha.BlockPuzzleDialog;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;
import app.contract2.OrderContract;
import app.login.ResetPasswordPresenter;
import app.network.transform.IoMainTransformer;
import app.util.EditTextUtils;
import app.util.EmptyUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 【忘记登录密码页】
 */
@SuppressLint("NonConstantResourceId")
public class ForgetLoginPsdActivity extends MVPActivity<ResetPasswordPresenter> implements OrderContract.OrderView {

    //--返回码数据
    public static final String KEY_PHONE="phone";
    /**
     * Extras of the RESULT_OK intent built in onOrderCreated: KEY_CODE carries its int result,
     * KEY_PHONE its msg and KEY_PSD its data.
     */
    public static final String KEY_CODE="code";
    public static final String KEY_PSD="psd";

    @BindView(R.id.btn_clear_phone)
    AppCompatImageView btnClearPhone;
    @BindView(R.id.btn_clear_psd)
    AppCompatImageView btnClearPsd;
    @BindView(R.id.btn_clear_psd_confirm)
    AppCompatImageView btnClearPsdConfirm;

    /**
     * Shows the chosen dialing code; its parent row is hidden in modify mode, so the code cannot
     * be changed there.
     */
    @BindView(R.id.btn_country_code)
    TUITextView btnCountryCode;

    @BindView(R.id.tv_title)
    PFMTextView tvTitle;
    @BindView(R.id.et_phone)
    TUIEditText etPhone;
    @BindView(R.id.et_code)
    TUIEditText etCode;
    @BindView(R.id.btn_get_code)
    PFMTextView btnGetCode;
    @BindView(R.id.et_psd)
    TUIEditText etPsd;
    @BindView(R.id.et_psd_confirm)
    TUIEditText etPsdConfirm;

    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    /**
     * Dialing code sent with every presenter call; it starts at 86 and only a successful
     * SelectCountryCodeActivity result replaces it, so in modify mode it stays 86.
     */
    public int countryCode = 86;
    /**
     * True only when a user is logged in and has a non-empty region code; set once in initView.
     */
    public boolean isModifyMode;
    /**
     * A new dialog is created on each onOrderCancelled and this field holds only the newest one.
     */
    public BlockPuzzleDialog blockPuzzleDialog;//滑动验证码

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_login_psd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Modify mode prefills the phone field with the stored region code and disables it, so the
        // password can only be set for that number.
        isModifyMode = App.isLoggedIn() && !EmptyUtils.isEmpty(App.user.getRegionCode());
        if (isModifyMode) {
            etPhone.setText(App.user.getRegionCode());
            etPhone.setEnabled(false);
            ((View) btnCountryCode.getParent()).setVisibility(View.GONE);
            tvTitle.setText("修改密码");
        } else {
            tvTitle.setText("忘记密码");
        }

        etPhone.setHint("请输入常用手机号");
        // Installed after the modify-mode prefill, so the prefilled text is not cut; only later
        // input is capped at 11 characters.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPsd.setHint("请输入6-18位新密码");
        etPsdConfirm.setHint("确认新密码");

        // Each field calls EditTextUtils.setVisibleIfFocused for its clear button on both focus
        // changes and edits, so the button tracks focus and content together.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etPhone);
            }

            @Override
            public void afterTextChanged(Editable s) {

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtils.setVisibleIfFocused(btnClearPsd, etPsd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same focus and text wiring for the confirmation field and its own clear button.
        etPsdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextUtils.setVisibleIfFocused(btnClearPsdConfirm, etPsdConfirm);
            }
        });
        etPsdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtils.setVisibleIfFocused(btnClearPsdConfirm, etPsdConfirm);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onOrderCreated(int result, String msg, String data) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_CODE,result).putExtra(KEY_PHONE,msg).putExtra(KEY_PSD,data));
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onOrderPaid() {
        // Emits 61 ticks, 0 through 60, the first at once and then one per second;
        // bindUntilDestroy ends the stream when the activity is destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .compose(new IoMainTransformer<>())
            .compose(bindUntilDestroy())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    // Disabled on subscribe so a second code request cannot start before the first
                    // tick arrives.
                    btnGetCode.setEnabled(false);
                }
            })
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    // The label counts down from the tick: tick 0 shows "60s" and tick 60 shows
                    // "0s".
                    btnGetCode.setText(60 - aLong + "s");
                    btnGetCode.setEnabled(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            }, new Action() {
                @Override
                public void run() {
                    // Runs on completion after the 61st tick, restoring the get-code label and
                    // making the button clickable again.
                    btnGetCode.setText(R.string.get_phone_code);
                    btnGetCode.setEnabled(true);
                }
            });
    }

    /**
     * Single handler for every bound click; the binding class routes each view here and the switch
     * picks the action by id.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_get_code, R.id.btn_clear_phone, R.id.btn_clear_psd, R.id.btn_clear_psd_confirm, R.id.btn_country_code, R.id.btn_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_country_code:
                // Opens the country-code picker with request code 1; a successful result replaces
                // countryCode and relabels the button.
                ActivityResultHelper.create(ForgetLoginPsdActivity.this).launchClassForCallback(SelectCountryCodeActivity.class, 1, new ActivityResultCallback() {
                    @Override
                    public void onResult(ResultInfo resultInfo) {
                        if (resultInfo.success) {
                            countryCode = resultInfo.data.getIntExtra("code", -1);
                            // Codes below 10 get a leading zero: 1 shows as "+ 01", while 86 shows
                            // as "+ 86".
                            btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                        }
                    }
                });
                // Applies the slide-in transition to the picker launch just started above.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked before requesting a code; length is bounded by the
                // 11-character filter.
                if (etPhone.length() == 0) {
                    showToast("请输入手机号码");
                    return;
                }
                etPhone.clearFocus();
                // First step of the code request; the captcha and its key follow in
                // onOrderCancelled.
                presenter.cancelOrder(countryCode, etPhone.getText().toString());
                break;
            case R.id.btn_clear_phone:
                // Hides the button directly before clearing the text instead of relying on the
                // text watcher.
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
            case R.id.btn_confirm:
                // Phone, code and new password are trimmed before the emptiness check and before
                // they are sent.
                String phone = etPhone.getText().toString().trim();
                String msgCode = etCode.getText().toString().trim();
                String psd = etPsd.getText().toString().trim();
                if (phone.equals("") || msgCode.equals("") || psd.equals("")) {
                    showToast("请完善信息");
                    return;
                }
                // The match compares the untrimmed texts, so a trailing space in either field
                // makes them differ, while the password sent is the trimmed one.
                if (!etPsd.getText().toString().equals(etPsdConfirm.getText().toString())) {
                    showToast("确认密码不一致，请重新输入");
                    return;
                }
                presenter.createOrder(countryCode, phone, msgCode, psd);
                break;
        }
    }

    @Override
    public void onOrderCancelled() {
        // Dismisses the loading indicator before showing the slide-puzzle captcha.
        dismissLoading();
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        blockPuzzleDialog.show();
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaKey) {
                // The phone text is read again at callback time, so the value is whatever the
                // field holds when the puzzle is solved.
                presenter.payOrder(countryCode, etPhone.getText().toString(),captchaKey);
            }
        });
    }
}
