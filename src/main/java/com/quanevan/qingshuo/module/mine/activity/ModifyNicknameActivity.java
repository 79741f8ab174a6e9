/*
 * Lets the user edit a nickname that arrives in the EXTRA_DATA intent extra, and returns the
 * trimmed result to the caller under the same key with RESULT_OK. The field starts with the
 * incoming value, and a text watcher shows the clear button only while the field has content.
 * Completion is refused with a toast when the trimmed text is empty or when
 * UnreadPrefs.isAccountMatch matches it against the logged-in user's account.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.FilterEditText;

import app.message.UnreadPrefs;
import app.util.EditTextUtils;
import app.util.EmptyUtils;

import app.chat2.ToastUtil;

/**
 * 修改用户昵称
 *
 */
@SuppressLint("NonConstantResourceId")
public class ModifyNicknameActivity extends BaseActivity {
    /**
     * Key used both to read the initial nickname in initView and to return the edited one in the
     * result intent.
     */
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.btn_clear)
    AppCompatImageView btnClear;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the fill in initView and the clear button's
                // setText(null), so the button hides as soon as the field empties.
                btnClear.setVisibility(EmptyUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher is registered first so that this initial fill also sets the clear button's
        // visibility.
        EditTextUtils.setTextAtEnd(etContent, getIntent().getStringExtra(EXTRA_DATA));

    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_complete:
                // Trimming makes input of only spaces count as empty, and the trimmed value is the
                // one returned.
                String nickname = etContent.getText().toString().trim();
                if (EmptyUtils.isEmpty(nickname)) {
                    ToastUtil.getInstance().show("昵称不能为空");
                    return;
                }
                if (UnreadPrefs.isAccountMatch(nickname, App.user.getAccount())) {
                    ToastUtil.getInstance().show("昵称不规范，请重新输入");
                    return;
                }
                // Only this path sets a result; leaving through back finishes without one, so the
                // caller gets the default cancelled result.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, nickname));
                finish();
                break;
            case R.id.btn_clear:
                etContent.setText(null);
                break;
            default:
                break;
        }
    }

}
