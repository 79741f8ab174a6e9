/*
 * Shows one user's profile as a web page inside a CommonH5Layout, for a user id taken from the
 * launching intent. initView wires the reload listener, registers the JavaScript bridge handlers,
 * reads the id and then calls onReload, which builds the page URL from that id. The page calls
 * back through the bridge to go back, to follow a user through the presenter, or to open a post
 * detail. Follow and detail both need a login and otherwise open the login screen. Follow changes
 * arriving as "user_follow_switch" events are pushed into the page by calling a JavaScript
 * function.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import app.contract2.TimerContract;

import app.analytics.TaggedEvent;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

import event.FollowSwitchEvent;

import app.login.UserDetailPresenter;

import app.util.JsonUtils;
import app.util.LogUtil;

@SuppressLint("NonConstantResourceId")
public class UserDetailH5Activity extends MVPActivity<UserDetailPresenter> implements TimerContract.TimerView, CommonH5Layout.ReloadListener {
    /**
     * Intent extra key for the user id: start writes it and initView reads it, falling back to -1
     * when it is absent.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Id of the user being shown. It is set in initView before the first load and compared with
     * follow-switch events so that only matching updates reach the page.
     */
    public long userId;

    /**
     * Opens the screen for the given user id. overridePendingTransition comes after startActivity
     * so that the slide-in-from-right animation applies to this launch.
     */
    public static void start(Activity context, long id) {
        Intent intent = new Intent(context, UserDetailH5Activity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onReload() {
        StringBuilder builder = new StringBuilder("https://api.host.example/user/user-info");
        // Example: userId 42 while logged in gives "...user-info?userId=42&token=<token>". When
        // logged out, the token parameter is left out.
        builder.append("?").append("userId=").append(userId);
        if (App.isLoggedIn()) {
            builder.append("&").append("token").append("=").append(App.token);
        }
        h5Layout.getWebview().loadUrl(builder.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        // Runs before onReload starts the first load, so the handlers are in place when the page
        // runs.
        registerJsHandlers();
        // Must come before onReload, because the URL is built from userId.
        userId = getIntent().getLongExtra(EXTRA_ID, -1);
        onReload();
    }

    public final void registerJsHandlers() {
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                // The page's back action uses the same web-history-first logic as the system back
                // key.
                onBackPressed();
            }
        });

        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug("UserDetail", "用户详情_点击关注", "follow", data);
                // A logged-out user is sent to login and the follow request is dropped. The
                // callback is not invoked on either path.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(UserDetailH5Activity.this);
                    return;
                }
                ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 is passed as true, and any other value as false.
                presenter.follow(bean.getUserId(), bean.getFlag() == 1);
            }
        });

        h5Layout.getWebview().registerHandler("dynamicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug("UserDetail", "动态", "dynamicDetail", data);
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(UserDetailH5Activity.this);
                    return;
                }

                // The post id is read as an int from the "dynamicId" key of the page's JSON data.
                DynamicDetailActivity.launch(UserDetailH5Activity.this, JsonUtils.getInt(data, "dynamicId"));

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first. The activity closes only when there is
        // no earlier page.
        if (h5Layout.getWebview().canGoBack()) {
            h5Layout.getWebview().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            //关注状态变化
            case "user_follow_switch":
                FollowSwitchEvent followStatusChangeEvent = (FollowSwitchEvent) event.body;
                // Events for other users are ignored.
                if (followStatusChangeEvent.getUserId() == userId) {
                    // Calls the page's refreshFollow with 1 when the user is followed and 0
                    // otherwise.
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followStatusChangeEvent.isFollowed() ? "1" : "0") + ")");

                }
                break;
        }
    }

}
