/*
 * Collects a name, ID number, bank card number, phone number and SMS code, and enables the bind
 * button only while all five are non-empty. It hands these values to mPresenter to request a code
 * and to bind the card. Card digits are regrouped into blocks of four as they are typed, and the
 * spaces are stripped before the number leaves the screen. When the card field loses focus with
 * enough input, the presenter is asked to look the card up, and onSearchBankcard shows whatever
 * name it is given. startCountCode runs a resend countdown on the code button, and onBindSuccess
 * shows a dialog whose dismissal closes the screen.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import app.network.transform.IoMainTransformer;
import com.quanevan.qingshuo.module.mine.contract.BindBankcardContract;
import com.quanevan.qingshuo.module.mine.presenter.BindBankcardPresenterImpl;
import com.quanevan.qingshuo.rx.ActivityEvent;
import com.quanevan.qingshuo.ui.mine.dialog.BindBankcardSuccessDialog;
import app.chat2.ToastUtil;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.widget.view.input.LinearInputLayout;
import com.quanevan.qingshuo.widget.view.input.TextChangeSource;

import java.util.concurrent.TimeUnit;

/**
 * 绑定银行卡
 */
public class BindBankcardActivity extends MVPActivity<BindBankcardPresenterImpl> implements BindBankcardContract.View,
        TextChangeSource.OnTextChangeListener {
    /**
     * These views are filled in by BindBankcardActivity_ViewBinding, which needs each id to exist
     * in the layout; they are package-private so that class can assign them.
     */
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.input_name)
    LinearInputLayout inputName;
    @BindView(R.id.input_idcard_code)
    LinearInputLayout inputIdcardCode;
    @BindView(R.id.et_bankcard_code)
    AppCompatEditText etBankcardCode;
    @BindView(R.id.btn_clear_bankcard_code)
    AppCompatImageView btnClearBankcardCode;
    @BindView(R.id.bankcard_name)
    AppCompatTextView bankcardName;
    @BindView(R.id.bankcard_type_divider)
    View bankcardTypeDivider;
    @BindView(R.id.input_phone)
    LinearInputLayout inputPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.btn_getcode)
    CompatTextView btnGetcode;
    @BindView(R.id.btn_bind)
    CompatTextView btnBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bankcard;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//左侧图片的监听
            }
        });

        // All three input layouts report edits to onTextChange, which rechecks every field on each
        // call, so one listener serves all of them.
        inputName.setOnTextChangeListener(this);
        inputIdcardCode.setOnTextChangeListener(this);
        inputPhone.setOnTextChangeListener(this);


        //限制身份证输入
        inputIdcardCode.getEdit().setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789xX")});

        //银行卡号
        etBankcardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = etBankcardCode.getText().toString();
                boolean empty = TextUtils.isEmpty(s);
                // Gaining focus shows the clear button only when text exists; losing focus always
                // hides it.
                if (hasFocus) {
                    if (!empty) {
                        btnClearBankcardCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnClearBankcardCode.setVisibility(View.INVISIBLE);
                    // The length test counts spaces, so "6222 0" (six characters, five digits)
                    // triggers a lookup of "62220", while shorter input is never looked up.
                    if (s.length() >= 6) mPresenter.searchBankcard(s.replace(" ", ""));

                }
            }
        });
        // The 24-character cap includes the group spaces, so it fits at most 20 digits as five
        // groups of four with four spaces; only digits and spaces get through.
        etBankcardCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(24),
                DigitsKeyListener.getInstance("0123456789 ")
        });
        etBankcardCode.addTextChangedListener(new TextWatcher() {
            // Only the short-text check below reads this group width.
            private int groupSize = 4;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below one full group there is nothing to space out, so only the clear-button and
                // bind-button states are updated.
                if (s.length() < groupSize) {
                    // This is also the exit taken by the nested call when setText writes back a
                    // one- to three-character result or clears the field.
                    btnClearBankcardCode.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                    onTextChange(null, etBankcardCode, s);
                    return;
                }

                //一次输入多个字符时不格式化
                if (count > 1) {
                    // setText below reports the whole new text as one change, with count equal to
                    // its length, so the nested callback it triggers lands here instead of
                    // reformatting again. Pasted text is likewise left unspaced.
                    onTextChange(null, etBankcardCode, s);
                    return;
                }

                // Worked example: typing a fifth digit after "6222" gives s = "62220"; stripping
                // spaces leaves 62220, and the loop puts a space before index 4, giving "6222 0".
                // Backspacing "6222 0" leaves "6222 ", which becomes "6222".
                char[] sCharArray = s.toString().replace(" ", "").toCharArray();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < sCharArray.length; i++) {

                    //索引组大小，添加空格
                    if (i % 4 == 0 && i != 0) {
                        sb.append(" ");
                    }
                    sb.append(sCharArray[i]);
                }
                // setText re-enters onTextChanged before returning; moving the cursor to the end
                // afterwards keeps typing appended after the last digit.
                etBankcardCode.setText(sb);
                etBankcardCode.setSelection(sb.length());

                //删除文字的时候处理删除按钮
                if (sb.length() == 0) {
                    btnClearBankcardCode.setVisibility(View.INVISIBLE);
                } else {
                    btnClearBankcardCode.setVisibility(View.VISIBLE);
                }

                //重新处理输入
                onTextChange(null, etBankcardCode, sb);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits to the SMS code field feed the same all-fields check that enables the bind
                // button.
                onTextChange(null, etCode, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onSearchBankcard(String nameOf) {
        // Shows the card-name row and its divider and fills in the given name; nothing in this
        // class hides them again.
        bankcardName.setVisibility(View.VISIBLE);
        bankcardTypeDivider.setVisibility(View.VISIBLE);
        bankcardName.setText(nameOf);
    }

    @Override
    public void startCountCode() {
        // interval(0, 1s) under take(61) emits 0 through 60, so the label counts from "60秒后重发"
        // down to "0秒后重发" before completion resets it. The destroy-event binding stops the ticks
        // along with the screen.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61)
                .compose(this.bindUntilEvent(ActivityEvent.ON_DESTORY))
                .compose(new IoMainTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Disabling on subscribe blocks a second request before the first tick
                        // arrives.
                        btnGetcode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        btnGetcode.setText((60 - aLong) + "秒后重发");
                        btnGetcode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Completion after the last tick restores the label and re-enables the
                        // button.
                        btnGetcode.setText("获取验证码");
                        btnGetcode.setEnabled(true);
                    }
                });
    }

    @Override
    public void onBindSuccess() {
        BindBankcardSuccessDialog dialog = new BindBankcardSuccessDialog(this);
        // Dismissing the success dialog by any route finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.btn_clear_bankcard_code, R.id.btn_getcode, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_bankcard_code:
                // Clearing goes through the text watcher, which sees length 0, hides this button
                // and disables bind.
                etBankcardCode.setText(null);
                break;
            case R.id.btn_getcode:
                // The phone check counts characters only: an empty entry gets one message, any
                // length other than 11 gets another, and only an 11-character entry requests a
                // code.
                if (inputPhone.getEdit().length() == 0) {
                    ToastUtil.getInstance().show("请输入手机号码");
                } else if (11 != inputPhone.getEdit().length()) {
                    ToastUtil.getInstance().show("手机号码位数错误");
                } else {
                    mPresenter.getCode(inputPhone.getContentText().toString());
                }
                break;
            case R.id.btn_bind:
                // Only spaces are removed, and only from the card number; the other four values
                // are passed as entered.
                mPresenter.bind(inputName.getContentText().toString(),
                        inputIdcardCode.getContentText().toString(),
                        etBankcardCode.getText().toString().replace(" ", ""),
                        inputPhone.getContentText().toString(),
                        etCode.getText().toString());
                break;
            default:
                break;
        }
    }


    @Override
    public void onTextChange(TextChangeSource sender, EditText editText, CharSequence content) {
        // Each call rereads all five fields and ignores its arguments, so the result is the same
        // whichever field changed; any single empty field disables the button.
        boolean allFilled = !(TextUtils.isEmpty(inputName.getContentText()) ||
                TextUtils.isEmpty(inputIdcardCode.getContentText()) ||
                TextUtils.isEmpty(etBankcardCode.getText()) ||
                TextUtils.isEmpty(inputPhone.getContentText()) ||
                TextUtils.isEmpty(etCode.getText()));
        btnBind.setEnabled(allFilled);
    }


}
