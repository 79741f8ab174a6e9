/*
 * Shows a radio channel's extra-content page in a web layout, with the title and channel id taken
 * from the launching Intent. initView and onNewIntent both read those extras into classifyId and
 * the toolbar, then call onReload. onReload builds the page URL from classifyId and the current
 * App.token and loads it. The page's programDetail bridge call opens the album detail screen for
 * the programId it sends.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import app.util.JsonUtils;
import app.util.LogUtil;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

/**
 * description：电台频道详情（更多内容H5）
 */
public class RadioChannelDetailH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
    public static final String PAGE_NAME = "频道详情";

    /**
     * The int id is read back in initView and onNewIntent with a default of -1, and the title
     * becomes the toolbar text.
     */
    public static void start(Activity activity, String title, int id) {
        activity.startActivity(new Intent(activity, RadioChannelDetailH5Activity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ID, id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    public int classifyId;

    @Override
    public void onReload() {
        if (h5Layout != null) {
            StringBuilder url = new StringBuilder("https://api.app.example");
            url.append("/program/even-more");
            url.append("?");
            url.append("classifyId=").append(classifyId);
            // The token parameter is added only when App.token is non-null and non-empty.
            if (!TextUtils.isEmpty(App.token)) {
                url.append("&");
                url.append("token").append("=").append(App.token);
            }
            h5Layout.getWebview().loadUrl(url.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(PAGE_NAME, "programDetail", data);
                RadioAlbumDetailActivity.start(RadioChannelDetailH5Activity.this, JsonUtils.getInt(data, "programId"));
            }
        });
        // A missing id extra gives -1, which is still sent as classifyId=-1.
        classifyId = getIntent().getIntExtra(EXTRA_ID, -1);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        onReload();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        classifyId = intent.getIntExtra(EXTRA_ID, -1);
        toolbar.setTitle(intent.getStringExtra(EXTRA_TITLE));
        onReload();
    }
}
