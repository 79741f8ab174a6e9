/*
 * Shows the activity_about_us layout and writes the app label with the version into its tv_title
 * view.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;

import app.util.AppUtil;

/**
 * The settings' about page: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * The text is the app_name string, then " v", then AppUtil.getVersionName().
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.app_name) + " v" + AppUtil.getVersionName());
    }
}
