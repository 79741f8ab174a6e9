/*
 * Shows a web page whose title and url arrive through a sticky "web" event rather than Intent
 * extras, and maps named JavaScript bridge calls to native screens. start8 builds the WebParams,
 * posts them and launches the activity. onEventReceived stores the params and loads the url
 * through onReload, which is also registered as the h5 layout's reload listener. initViews
 * registers six bridge handlers. finishPage closes the screen, mentorList also marks a pager visit
 * and posts a finish tag, and the other four open native activities.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.consult.MentorListFragment;
import com.quanevan.qingshuo.module.course.activity.CourseMainActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import app.util.StatusBarUtils;
import app.web.WebParams;

@SuppressLint("NonConstantResourceId")
public class CouponWebActivity extends BaseActivity
        implements CommonH5Layout.ReloadListener, CustomWebView.WebTitleListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    /**
     * Stays null until a "web" event with a WebParams body arrives; onReload does nothing while it
     * is null.
     */
    public WebParams webParams;

    /**
     * Returns without launching when the context is null or the url is empty by EmptyUtils; the
     * title may be null and is stored as given.
     */
    public static void start8(@Nullable Context context, @Nullable String title, @Nullable String url) {
        if (context == null || EmptyUtils.isEmpty(url))
            return;
        WebParams params = new WebParams();
        params.setTitle(title);
        params.setUrl(url);
        // Posted sticky before startActivity; the Intent carries no extras, and onEventReceived is
        // the only place webParams is set.
        EventPoster.postSticky("web", params);
        Intent intent = new Intent(context, CouponWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * start and startSelf both delegate to start8 with unchanged arguments.
     */
    public static void start(@Nullable Context context, @Nullable String title, @Nullable String url) {
        start8(context, title, url);
    }

    public static void startSelf(@Nullable Context context, @Nullable String title, @Nullable String url) {
        start8(context, title, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_coupon;
    }

    @Override
    public void initViews(Bundle savedInstance) {
        StatusBarUtils.setStatusBarMode(CouponWebActivity.this, true);
        StatusBarUtils.setStatusBarColor(CouponWebActivity.this, Color.TRANSPARENT);

        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);

        // Each handler acts on the bridge name alone; the data string from the page is not read.
        h5Layout.getWebview().registerHandler("finishPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("pourIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Opens PublishPourActivity with a false flag and leaves this page open.
                PublishPourActivity.start(CouponWebActivity.this, false);
            }
        });
        h5Layout.getWebview().registerHandler("heartIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                ActivityNavigator.openActivityFromRight(CouponWebActivity.this, HeartMainActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("mentorList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Marks the main-pager visit and posts "coupon_web_finish_page" before this page
                // finishes.
                MentorListFragment.markMainPagerVisit();
                EventPoster.postTag("coupon_web_finish_page");
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("answersIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                ActivityNavigator.openActivityFromRight(CouponWebActivity.this, DynamicMessageActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("subjectIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                ActivityNavigator.openActivityFromRight(CouponWebActivity.this, CourseMainActivity.class, true);
            }
        });
    }

    @Override
    public void onReload() {
        // Skips reload requests that arrive before any params have been received.
        if (webParams != null) {
            h5Layout.getWebview().loadUrl(webParams.getUrl());
        }
    }

    @Override
    public void onReceivedTitle(String s) {

    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "web":
                Object webData = event.body;
                // Only a WebParams body is accepted, and it is loaded at once; any other body
                // under "web" is ignored.
                if (webData instanceof WebParams) {
                    webParams = (WebParams) webData;
                    onReload();
                }
                break;
        }
    }
}
