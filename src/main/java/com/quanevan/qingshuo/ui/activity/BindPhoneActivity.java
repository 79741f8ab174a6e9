/*
 * Screen for binding a phone number, opened through start. The user can pick a dialing code from
 * SelectCountryCodeActivity and types a number of up to 11 characters. The get-code button calls
 * presenter.shareImage, and confirm passes the dialing code, number and typed code to
 * presenter.shareLink. onShareStart, a ShareView callback, runs a 60-second countdown on the
 * get-code button. onShareEnd shows a dialog, and dismissing it finishes the activity.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;
import app.contract2.ShareContract;
import app.login.PhoneBindPresenter;
import app.network.transform.IoMainTransformer;
import app.util.AppContextHolder;
import app.util.EditTextUtils;

import io.reactivex.Observable;

@SuppressLint({ "NonConstantResourceId", "CheckResult", "SetTextI18n" })
public class BindPhoneActivity extends MVPActivity<PhoneBindPresenter> implements ShareContract.ShareView {
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.title)
    TitleToolBar title;
    @BindView(R.id.tv_tip)
    PFMTextView tvTip;
    @BindView(R.id.btn_cancel)
    AppCompatImageView btnCancel;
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
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    // Intent extra key; when it is true, initView shows the title bar and hides the tip, finish
    // and cancel controls.
    public static final String IS_SET = "is_set";

    // Dialing code passed to both presenter calls; it starts at 86 and is replaced by the result
    // of SelectCountryCodeActivity.
    public int countryCode = 86;

    public static void start(boolean isSet) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to accept this intent.
        AppContextHolder.getAppContext().startActivity(new Intent(AppContextHolder.getAppContext(), BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.IS_SET, isSet)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etPhone.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        // Only the length is limited here; the get-code click additionally rejects an empty field.
        etPhone.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(11)});
        if (getIntent().getBooleanExtra(IS_SET, false)) {
            title.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.INVISIBLE);
            btnFinish.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        // Clear-button visibility is refreshed on every focus change and every text change, so it
        // follows both typing and focus.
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
    }

    @OnClick({R.id.btn_finish, R.id.btn_cancel, R.id.btn_country_code, R.id.btn_clear_phone, R.id.btn_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_country_code:
                // Opens the country list with request code 1 and receives its result through the
                // callback.
                ActivityResultHelper.create(this)
                        .launchClassForCallback(
                                SelectCountryCodeActivity.class,
                                1,
                                new ActivityResultCallback() {
                                    @Override
                                    public void onResult(ResultInfo result) {
                                        if (result.success) {
                                            // A missing "code" extra gives -1. The label adds "+ "
                                            // and pads one-digit codes, so 1 shows "+ 01" and 86
                                            // shows "+ 86".
                                            countryCode = result.data.getIntExtra("code", -1);
                                            btnCountryCode.setText(new StringBuilder("+ ")
                                                    .append(countryCode < 10 ? "0" + countryCode : countryCode)
                                                    .toString());
                                        }
                                    }
                                }
                        );
                // Called right after the launch, so the slide animation applies to opening the
                // country list.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_clear_phone:
                btnClearPhone.setVisibility(View.INVISIBLE);
                // Setting the text also fires the text watcher, which refreshes the clear button's
                // visibility again.
                etPhone.setText(null);
                break;
            case R.id.btn_get_code:
                // An empty number shows a toast and returns before the presenter is called; no
                // other check is made.
                if (etPhone.length() == 0) {
                    showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }
                presenter.shareImage(countryCode, etPhone.getText().toString());
                break;
            case R.id.btn_confirm:
                // Sends the phone and code text as typed, with no empty check on either field.
                presenter.shareLink(countryCode, etPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    private void onDialogDismissed(DialogInterface di) {
        finish();
    }

    @Override
    public void onShareStart() {
        // With zero initial delay, interval plus take(61) emits 0, 1, …, 60 one second apart, so
        // the countdown lasts about 60 seconds and then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The button is disabled as soon as the stream subscribes, before the
                        // first tick, so taps are not handled while the countdown is running.
                        btnGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 60 - aLong is evaluated before the string concatenation, so tick 0 shows
                        // "60s" and the last tick, 60, shows "0s".
                        btnGetCode.setText(60 - aLong + "s");
                        btnGetCode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed here; after an error RxJava does not call the
                    // completion action, so the label and enabled state are not restored.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the 61st tick the stream completes, the label goes back to the
                        // string resource and the button is enabled again.
                        btnGetCode.setText(R.string.get_phone_code);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @Override
    public void onShareEnd() {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("\u7ed1\u5b9a\u624b\u673a\u6210\u529f")
                .setSubTitle("\u60a8\u53ef\u4ee5\u901a\u8fc7\u624b\u673a\u53f7\u5feb\u901f\u767b\u5f55\u60c5\u8bf4")
                .build();
        // Dismissing the success dialog in any way finishes the activity.
        dialog.setOnDismissListener(di -> onDialogDismissed(di));
        dialog.show();
    }
}
