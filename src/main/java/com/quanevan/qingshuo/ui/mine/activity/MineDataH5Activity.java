/*
 * Shows the signed-in user's profile as a web page inside a CommonH5Layout and turns the page's
 * JavaScript bridge calls into native actions. initView wires the layout's reload listener,
 * registers one bridge handler per call name, and only then loads the page. loadUserInfo builds
 * the page address from the token held in App at call time, and a "request_user_data" event
 * reloads the page the same way.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.bus.Event;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.module.mine.activity.MineModifyDataActivity;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class MineDataH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener {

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
        // The page's "back" call goes through onBackPressed, so it behaves exactly like the system
        // back key, including whatever BaseActivity adds to it.
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                onBackPressed();
            }
        });
        // The edit, follows and fans handlers each log the raw bridge data and then open their
        // native screen sliding in from the right; the data itself is not passed on.
        h5Layout.getWebview().registerHandler("edit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("MineData", "个人主页_修改", "edit", data);
                ActivityNavigator.openActivityFromRight(MineDataH5Activity.this, MineModifyDataActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFollows", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("MineData", "个人主页_关注", "lookFollows", data);
                ActivityNavigator.openActivityFromRight(MineDataH5Activity.this, MineFollowListActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFans", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("MineData", "个人主页_粉丝", "lookFans", data);
                ActivityNavigator.openActivityFromRight(MineDataH5Activity.this, MineFansListActivity.class, true);
            }
        });
        // Loading comes last, so every handler above is already registered when the page starts
        // running.
        loadUserInfo();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            // Posting this tag from elsewhere reloads the page with whatever token App holds at
            // that moment; other tags are ignored.
            case "request_user_data":
                loadUserInfo();
                break;
        }
    }

    // Loads the page with the current token.
    public void loadUserInfo() {
        String token = App.token;
        // The token is appended unencoded, and a null App.token becomes the text "null" through
        // Java string concatenation.
        h5Layout.getWebview().loadUrl("https://h5.app.example/user/my-info?token=" + token);
    }

    @Override
    public void onReload() {
        // A reload request from the layout closes the screen instead of reloading the page.
        onBackPressed();
    }
}
