/*
 * Shows the shared web layout; its initView does nothing, so the page adds no behaviour beyond
 * what BaseActivity provides.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.os.Bundle;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;

public class ConsultProtocolH5Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
