/*
 * Shows the privacy policy page inside the layout's embedded web container, loading the address
 * held in a string resource once the content view has been bound.
 */
package com.quanevan.qingshuo.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.h5_container)
    CommonH5Layout h5Layout;

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Wide viewport plus overview mode make the loaded page fit the screen width instead of
        // rendering at a fixed desktop width.
        h5Layout.getWebview().getSettings().setUseWideViewPort(true);
        h5Layout.getWebview().getSettings().setLoadWithOverviewMode(true);
        h5Layout.getWebview().loadUrl(getString(R.string.web_private_protocol));
    }
}
