package com.quanevan.qingshuo.ui.radio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPLazyFragment;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.MentorFollowEvent;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAnchorDetailH5Bean;
import com.quanevan.qingshuo.ui.radio.contract.RadioAnchorContract;
import com.quanevan.qingshuo.ui.radio.presenter.RadioAnchorPresenter;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.LogUtils;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.JsCallback;
import com.quanevan.qingshuo.widget.web.jsbridge.JsHandler;

import java.util.Locale;

/**
 * Anchor tab. Its web page loads on first visibility and again on every account change. The page
 * also gets follow-state changes pushed in from the app event hub.
 */
public class RadioAnchorH5Fragment extends MVPLazyFragment<RadioAnchorPresenter> implements RadioAnchorContract.AnchorView, AppEventHub.EventListener, CommonH5Layout.OnReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Set on first visibility and never cleared. It keeps the lazy load to a single call, and
     * follow pushes are only sent after it is set.
     */
    private boolean urlLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("follow", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.d("Radio", "电台_H5_主播_切换关注", "follow", data);
                ActionFollowClickH5Bean clickBean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // Only a flag of exactly 1 counts as a follow request; any other value is passed
                // as false.
                presenter.switchFollow(clickBean.getUserId(), clickBean.getFlag() == 1);
            }
        });
        h5Layout.getWebview().registerHandler("info", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.d("Radio", "电台_H5_主播_详情", "info", data);
                RadioAnchorDetailH5Bean detailBean = new Gson().fromJson(data, RadioAnchorDetailH5Bean.class);
                ChatNavigator.toAnchorDetail((Activity) getActivity(), detailBean.getUserId(), null);
            }
        });
        // This is paired with removeListener in onDestroyView, so each created view registers
        // exactly once.
        AppEventHub.getInstance().addListener(this);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Visibility callbacks can arrive while no view is bound, and then h5Layout is null.
        if (h5Layout == null)
            return;
        if (isVisible) {
            h5Layout.onResume();
            // The page is loaded lazily on first visibility
            if (!urlLoaded) {
                urlLoaded = true;
                onReload();
            }
        } else {
            h5Layout.onPause();
        }
    }

    @Override
    public void onReload() {
        if (h5Layout != null) {
            StringBuilder h5Url = new StringBuilder();
            h5Url.append("https://api.radio.example/program/anchor");
            // The token is added only when it is non-empty; a logged-out load requests the bare
            // URL. For example, token "abc" gives ".../program/anchor?token=abc".
            if (!TextUtils.isEmpty(App.token)) {
                h5Url.append("?").append("token").append("=").append(App.token);
            }
            h5Layout.getWebview().loadPage(h5Url.toString());
        }
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Every account-state change reloads the page so it reflects the current token. This reload is
     * not gated by urlLoaded.
     */
    @Override
    public void onLogin() {
        onReload();
    }

    @Override
    public void onLogout() {
        onReload();
    }

    @Override
    public void onTokenRefresh() {
        onReload();
    }

    @Override
    public void onUserInfoUpdate() {
        onReload();
    }

    @Override
    public void onAccountSwitch() {
        onReload();
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "user_follow_switch":
                // The push is skipped until the page has been requested, so no script runs against
                // a blank web view.
                if (urlLoaded) {
                    MentorFollowEvent followEvent = (MentorFollowEvent) event.getData();
                    // Push the new follow state into the page
                    String followInfo = String.format(Locale.getDefault(), "{\"userId\":%d,\"hasFollowed\":%d}", followEvent.getUserId(), followEvent.isFollowed() ? 1 : 0);
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + followInfo + ")");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated; without it the hub would keep calling into a
        // fragment that has no view.
        AppEventHub.getInstance().removeListener(this);
    }
}
