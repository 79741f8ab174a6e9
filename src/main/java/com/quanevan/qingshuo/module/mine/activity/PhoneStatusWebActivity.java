/*
 * Shows a web page in a screen with a toolbar and a web view, and picks the page by an integer id
 * passed in the launching intent. start puts the id in the intent and plays a slide-in transition.
 * initView reads the id back, builds the page address into webConfig and loads it through
 * onReload, which the H5 layout also calls when the user asks to reload. The toolbar title is left
 * empty, and titles reported by the web view are ignored.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.TitleToolBarWhite;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;

import app.web.WebParams;

import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class PhoneStatusWebActivity extends BaseActivity implements
        CommonH5Layout.ReloadListener,
        CustomWebView.WebTitleListener {
    public static final String EXTRA_ID = "extra_id";

    @BindView(R.id.titleToolBar)
    TitleToolBarWhite toolbar;

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    public WebParams webConfig;

    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, PhoneStatusWebActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.setLightStatusBar(this, true);
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        // Falls back to -1 when the extra is absent, so the page is then requested with type=-1.
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        //网页的数据支持
        webConfig = new WebParams();
        webConfig.setTitle("");
        // The id becomes the type query parameter. For example, id 3 gives an address ending in
        // type=3.
        String url = "http://static.h5host.example/app-h5/#/pages/mobile?type=" + id;
        webConfig.setUrl(url);
        toolbar.setTitle("");
        onReload();
    }

    @Override
    public void onReload() {
        // Guards against a reload that arrives before initView has set webConfig.
        if (webConfig != null) {
            h5Layout.getWebview().loadUrl(webConfig.getUrl());
        }
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onDestroy() {
        if (h5Layout != null) {
            h5Layout.getWebview().clearCache(true);
        }
        super.onDestroy();
    }
}
