package com.quanevan.qingshuo.ui.activity;

import android.os.Bundle;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.PFMTextView;

/**
 * Shows the phone number bound to the account (opened from the settings when one is bound).
 */
public class ShowBindPhoneActivity extends BaseActivity {

    PFMTextView showPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_bind_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (App.user != null) {
            showPhone.setText(App.user.getAccount());
        }
    }
}
