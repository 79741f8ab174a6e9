/*
 * Shows the user agreement page and gates continuing on an agreement toggle. Tapping the protocol
 * image flips its selected state, and the confirm button's enabled state follows it. Confirm
 * stores false under "first_install_protocol", opens MainActivity from the bottom and finishes.
 * The privacy link opens a separate WebActivity.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import app.util.ActivityNavigator;
import app.util.SpUtils;

@SuppressLint("NonConstantResourceId")
public class FirstInstallProtocolActivity extends BaseActivity {
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    @BindView(R.id.iv_protocol)
    TUIImageView ivProtocol;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_install_protocol;
    }

    @Override
    public void initViews(Bundle savedInstance) {
        // Wide viewport together with overview mode fits the page's width to the screen.
        h5Layout.getWebview().getSettings().setUseWideViewPort(true);
        h5Layout.getWebview().getSettings().setLoadWithOverviewMode(true);
        h5Layout.getWebview().loadUrl(getString(R.string.web_user_protocol));
    }

    @OnClick({R.id.iv_protocol, R.id.privacy_policy, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_protocol:
                ivProtocol.setSelected(!ivProtocol.isSelected());
                // Enabled mirrors selection: one tap selects the image and enables confirm, and a
                // second tap deselects it and disables confirm.
                btnConfirm.setEnabled(ivProtocol.isSelected());
                break;
            case R.id.privacy_policy:
                WebActivity.start10(this, "隐私协议", getString(R.string.web_private_protocol));
                break;
            case R.id.btn_confirm:
                // The flag is written before navigating, so it is stored even though this activity
                // finishes right after.
                SpUtils.putBoolean("first_install_protocol", false);
                ActivityNavigator.openActivityFromBottom(this, MainActivity.class);
                finish();
                break;
        }
    }
}
