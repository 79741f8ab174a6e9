package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.bus.Event;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.LogUtils;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.JsCallback;
import com.quanevan.qingshuo.widget.web.jsbridge.JsHandler;

/**
 * Shows the user's own profile page in a web view and maps the page's bridge calls to native
 * screens.
 */
public class MineDataH5Activity extends BaseActivity implements CommonH5Layout.OnReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        // The handler names are the ones the page calls, so renaming one leaves that page button
        // without effect.
        h5Layout.getWebview().registerHandler("back", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                onBackPressed();
            }
        });
        h5Layout.getWebview().registerHandler("edit", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The page's data is only logged; the next screen opens without it.
                LogUtils.logEvent("MineData", "个人主页_修改", "edit", data);
                ActivityNavigator.start(MineDataH5Activity.this, MineModifyDataActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFollows", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.logEvent("MineData", "个人主页_关注", "lookFollows", data);
                ActivityNavigator.start(MineDataH5Activity.this, MineFollowListActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFans", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.logEvent("MineData", "个人主页_粉丝", "lookFans", data);
                ActivityNavigator.start(MineDataH5Activity.this, MineFansListActivity.class, true);
            }
        });
        loadUserInfo();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            // Posting this tag reloads the page with the current token.
            case "request_user_data":
                loadUserInfo();
                break;
        }
    }

    @Override
    public void loadUserInfo() {
        // A null token is concatenated as the text "null".
        String token = App.token;
        h5Layout.getWebview().loadPage("https://h5.app.example/user/my-info?token=" + token);
    }

    @Override
    public void onReload() {
        onBackPressed();
    }
}
