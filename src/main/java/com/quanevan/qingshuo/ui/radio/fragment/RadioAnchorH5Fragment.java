/*
 * Shows a web page of radio anchors in a lazily loaded tab and links it to native code in both
 * directions. The page calls the "follow" bridge handler to toggle a follow through the presenter,
 * and the "info" handler to open an anchor's detail screen. Follow changes arriving on the app
 * event hub are pushed back into the page with a script call. The page is first requested when the
 * tab becomes visible, and each reload rebuilds the address from the current token. The hub
 * registration made in onViewCreated is undone in onDestroyView, which also clears the load flag.
 */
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
import event.FollowSwitchEvent;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAnchorDetailH5Bean;
import com.quanevan.qingshuo.module.media.contract.RadioAnchorH5Contract;
import com.quanevan.qingshuo.module.media.presenter.RadioAnchorH5PresenterImpl;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

import java.util.Locale;

public class RadioAnchorH5Fragment extends MVPLazyFragment<RadioAnchorH5PresenterImpl> implements RadioAnchorH5Contract.View, AppEventHub.EventListener, CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Set on first visibility of each view and cleared when the view is destroyed. It keeps the
     * lazy load to a single call per view, and follow pushes are only sent after it is set.
     */
    private boolean urlLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes this fragment the layout's ReloadListener, so a reload from the layout goes
        // through onReload and rebuilds the address with the token.
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The callback argument is never used, so the page gets no reply from this
                // handler.
                Logger.d("Radio", "电台_H5_主播_切换关注", "follow", data);
                ActionFollowClickH5Bean clickBean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 asks to follow; any other value passes false to the presenter.
                presenter.switchFollow(clickBean.getUserId(), clickBean.getFlag() == 1);
            }
        });
        h5Layout.getWebview().registerHandler("info", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_H5_主播_详情", "info", data);
                RadioAnchorDetailH5Bean detailBean = new Gson().fromJson(data, RadioAnchorDetailH5Bean.class);
                // Opens the anchor detail screen for the user id sent by the page. The third
                // argument is always null here.
                ChatNavigator.toAnchorDetail((Activity) getActivity(), detailBean.getUserId(), null);
            }
        });
        // Paired with the unregister in onDestroyView. While the view exists, hub events reach
        // onEventReceived.
        AppEventHub.getInstance().register(this);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // The bound view is null when visibility changes before binding or after unbind, so
        // nothing is resumed, paused or loaded then.
        if (h5Layout == null)
            return;
        if (isVisible) {
            h5Layout.resumeWebView();
            // The page is loaded lazily on first visibility
            if (!urlLoaded) {
                urlLoaded = true;
                onReload();
            }
        } else {
            // Pausing the web view while the tab is hidden keeps a background tab's page from
            // running.
            h5Layout.pauseWebView();
        }
    }

    @Override
    public void onReload() {
        if (h5Layout != null) {
            // Builds the base address and appends the token only when it is present. A token "abc"
            // adds "?token=abc". A null or empty token leaves the base address alone, because
            // TextUtils.isEmpty is true for both.
            StringBuilder h5Url = new StringBuilder();
            h5Url.append("https://api.radio.example/program/anchor");
            if (!TextUtils.isEmpty(App.token)) {
                h5Url.append("?").append("token").append("=").append(App.token);
            }
            h5Layout.getWebview().loadUrl(h5Url.toString());
        }
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * This method and the four after it each reload the page, so the next request carries whatever
     * token is current then.
     */
    public void onLogin() {
        onReload();
    }

    public void onLogout() {
        onReload();
    }

    public void onTokenRefresh() {
        onReload();
    }

    public void onUserInfoUpdate() {
        onReload();
    }

    public void onAccountSwitch() {
        onReload();
    }

    public void onLoginCancel() {

    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "user_follow_switch":
                // Events that arrive before the page has first been requested are dropped, because
                // no page is there to run the script.
                if (urlLoaded) {
                    FollowSwitchEvent followEvent = (FollowSwitchEvent) event.getData();
                    // Push the new follow state into the page
                    String followInfo = String.format(Locale.ROOT, "{\"userId\":%d,\"hasFollowed\":%d}", followEvent.getUserId(), followEvent.isFollowed() ? 1 : 0);
                    // Runs refreshFollow in the page, with the object above passed as a literal
                    // argument.
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + followInfo + ")");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventHub.getInstance().unregister(this);
        // Clearing the flag means a recreated view requests the page again when it next becomes
        // visible. Until then, it also stops follow pushes.
        urlLoaded = false;
    }
}
