/*
 * Hosts an anchor's H5 detail page in a web view and links it to native code. Through bridge
 * handlers the page can close the screen, follow or unfollow a user through the presenter, or open
 * a radio album. The page url carries the user id from the intent and, when present, the login
 * token; onReload rebuilds it. A follow switch event pushes the new state back into the page
 * through a JavaScript call.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import java.util.Locale;

import app.analytics.TaggedEvent;
import app.media.presenter.UserFollowPresenter;
import app.util.JsonUtils;
import contract.FollowContract;
import event.FollowSwitchEvent;

/**
 * H5 page of a radio anchor: follow and album taps from the page come back through the bridge.
 */
public class AnchorDetailH5Activity extends MVPActivity<UserFollowPresenter> implements FollowContract.View2, CommonH5Layout.ReloadListener {

    public static final String EXTRA_USER_ID = "user_id";

    public CommonH5Layout h5Layout;
    public long userId;

    public static void start(Context context, long userId) {
        context.startActivity(new Intent(context, AnchorDetailH5Activity.class).putExtra(EXTRA_USER_ID, userId));
    }

    public static void startSelf(Context context, long userId) {
        start(context, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives userId 0, which still goes into the page url.
        userId = getIntent().getLongExtra(EXTRA_USER_ID, 0);
        h5Layout = findViewById(R.id.h5_layout);
        h5Layout.setOnReloadListener(this);
        // Handlers are registered before onReload loads the page at the end of initView, so they
        // exist when the page starts.
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 means follow; any other value unfollows.
                presenter.setFollowed(bean.getUserId(), bean.getFlag() == 1);
            }
        });
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                RadioAlbumDetailActivity.start(AnchorDetailH5Activity.this, JsonUtils.getInt(data, "programId"));
            }
        });
        onReload();
    }

    @Override
    public void onReload() {
        StringBuilder url = new StringBuilder("https://h5.example/anchor/info?userId=").append(userId);
        // The token is appended only when non-empty, so a logged-out user gets the page with
        // userId alone.
        if (!TextUtils.isEmpty(App.token)) {
            url.append("&token=").append(App.token);
        }
        h5Layout.getWebview().loadUrl(url.toString());
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // h5Layout is null until initView runs, so an event arriving earlier is dropped.
        if ("user_follow_switch".equals(event.tag) && h5Layout != null) {
            FollowSwitchEvent e = (FollowSwitchEvent) event.body;
            // Locale.ROOT keeps %d as ASCII digits under any device locale; user 42 followed gives
            // refreshFollow({"userId":42,"hasFollowed":1}).
            h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + String.format(Locale.ROOT,
                    "{\"userId\":%d,\"hasFollowed\":%d}", e.getUserId(), e.isFollowed() ? 1 : 0) + ")");
        }
    }
}
