/*
 * Runs a phone-number login screen: the user picks a country code, types a phone number and a
 * code, and each button hands these values to the LoginPresenter. The get-code button sends the
 * country code and phone through presenter.updateAvatar, and the confirm button sends the phone
 * and code through presenter.updateNickname. As the UserInfoView, the activity overrides two
 * callbacks. onProfileLoaded starts a 60-second lock on the get-code button. onProfileError opens
 * a BlockPuzzleDialog and resubmits the phone with the dialog's token through presenter.updateBio.
 * countryCode is the state that all three presenter calls share; it starts at 86 and changes only
 * after a successful country selection.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.captcha.BlockPuzzleDialog;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;
import app.analytics.TaggedEvent;
import app.contract2.UserInfoContract;
import app.login.LoginPresenter;
import app.network.transform.IoMainTransformer;
import app.util.EditTextUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class CodeLoginActivity extends MVPActivity<LoginPresenter>
        implements UserInfoContract.UserInfoView {

    @BindView(R.id.btn_country_code)
    TUITextView btnCountryCode;//国家地区
    @BindView(R.id.et_phone)
    TUIEditText etPhone;//手机号码
    @BindView(R.id.btn_clear_phone)
    AppCompatImageView btnClearPhone;//清除按钮
    @BindView(R.id.et_code)
    TUIEditText etCode;//验证码
    @BindView(R.id.btn_get_code)
    PFMTextView btnGetCode;//获取验证码

    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;//确定
    public PermissionRequireDialog permissionDialog;
    // Sent as an int in every presenter call; it is replaced by the "code" extra of a successful
    // country selection result.
    public int countryCode = 86;//国家区号
    public boolean isRequesting = false;

    @Override
    public void onProfileLoaded() {
        //获取验证码按钮倒计时60秒
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Disables the button at subscription, before the first tick is delivered.
                        btnGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) {
                        btnGetCode.setText(60 - second + "s");
                        // Each tick disables the button again, so it stays locked for the whole
                        // countdown.
                        btnGetCode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs once after the 61st tick: it restores the get-code label and
                        // re-enables the button.
                        btnGetCode.setText(R.string.get_phone_code);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initViews(Bundle savedInstance) {
        etPhone.setHint("请输入常用手机号");
        // Caps the phone input at 11 characters.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The clear button's visibility is re-evaluated by EditTextUtils on every focus
                // change and, through the watcher below, on every text change.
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
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Both tags close this screen; any other tag is ignored.
        switch (event.tag) {
            case "close_login":
            case "login_in":
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_login_by_code, R.id.btn_country_code, R.id.btn_clear_phone, R.id.btn_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            // Cancel and the login-by-code button both just close this screen.
            case R.id.btn_login_by_code:
                finish();
                break;
            case R.id.btn_country_code:
                // Opens SelectCountryCodeActivity with request code 1; only a successful result
                // updates countryCode and its label.
                ActivityResultHelper.create(this)
                        .launchClassForCallback(SelectCountryCodeActivity.class, 1, new ActivityResultCallback() {
                            @Override
                            public void onResult(ResultInfo resultInfo) {
                                if (resultInfo.success) {
                                    countryCode = resultInfo.data.getIntExtra("code", -1);
                                    // Codes below 10 get a leading zero: 1 shows "+ 01", 86 shows
                                    // "+ 86".
                                    btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                                }
                            }
                        });
                // Applied right after the launch so the country screen slides in from the right.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                break;
            case R.id.btn_clear_phone:
                btnClearPhone.setVisibility(View.INVISIBLE);
                // setText(null) also fires the text watcher, which re-evaluates the clear button
                // through EditTextUtils after the hide above.
                etPhone.setText(null);
                break;
            case R.id.btn_get_code:
                // Checks only the raw length, so a phone field holding only spaces passes this
                // guard.
                if (etPhone.length() == 0) {
                    showToast("请输入手机号码");
                    return;
                }
                // Dropping focus also triggers the focus listener, which re-evaluates the clear
                // button before the request is sent.
                etPhone.clearFocus();
                presenter.updateAvatar(countryCode, etPhone.getText().toString());
                break;
            case R.id.btn_confirm:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Both values must be non-blank after trimming, but the presenter receives the
                // untrimmed field text.
                if (!phone.equals("") && !code.equals("")) {
                    presenter.updateNickname(countryCode, etPhone.getText().toString(), etCode.getText().toString());
                } else {
                    showToast("请完善信息");
                    return;
                }
                break;
        }
    }

    @Override
    public void onProfileError() {

        // The loading indicator is dismissed before the puzzle dialog is shown.
        dismissLoading();

        // Each call builds a new dialog and stores it in blockPuzzleDialog, replacing the previous
        // reference.
        blockPuzzleDialog = new BlockPuzzleDialog(CodeLoginActivity.this);
        blockPuzzleDialog.show();
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String token) {
                // The solved puzzle's token is sent with the country code and phone text as they
                // are at solve time, not as they were when the dialog opened.
                presenter.updateBio(countryCode, etPhone.getText().toString(), token);
            }
        });
    }

    public BlockPuzzleDialog blockPuzzleDialog;
}
