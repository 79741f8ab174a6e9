/*
 * Shows a fixed layout for an application that is under review and does no setup after the content
 * view is set.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.os.Bundle;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;

public class ApplyAnchorCheckingActivity extends BaseActivity {

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_anchor_checking;
    }
}
