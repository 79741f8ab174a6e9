/*
 * Shows the hot live list as a web page inside CommonH5Layout and turns calls from the page into
 * native navigation. The page loads lazily: onVisibleChanged resumes the web view and loads on the
 * first visible call for each view, then pauses the web view when it is hidden. hasLoaded is reset
 * in onDestroyView, so a recreated view loads again. Two bridge handlers open a banner's web page
 * or a live room from the JSON the page sends. A hub refresh event calls the page's Refresh
 * function, and user or login changes reload the URL with the current token.
 */
package com.quanevan.qingshuo.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.media.bean.BannerH5ClickBean;
import com.quanevan.qingshuo.module.bean.LiveListH5Bean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class LiveHotH5Fragment extends BaseLazyFragment implements AppEventHub.EventListener,
        CommonH5Layout.ReloadListener {

    /**
     * True once the page has loaded for the current view; it stops each visibility change from
     * reloading.
     */
    private boolean hasLoaded;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppEventHub.getInstance().register(this);

        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("bannerJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Live", "直播_点击Banner", "bannerJump", data);
                // The JSON from the page is parsed into BannerH5ClickBean, and its title and url
                // go straight to WebActivity.
                BannerH5ClickBean bean = new Gson()
                        .fromJson(data, BannerH5ClickBean.class);
                WebActivity.start(getActivity(), bean.getTitle(), bean.getUrl());
            }
        });
        h5Layout.getWebview().registerHandler("goToLive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Live", "热门_H5", "goToLive", data);
                LiveListH5Bean bean = new Gson().fromJson(data, LiveListH5Bean.class);
                // A myRoom value of 1 passes the current user's id, read from App.user, so a
                // logged-in user is assumed; any other value passes 0L. The live id is sent as a
                // string.
                LiveRoomActivity.enterRoom(getActivity(), bean.getMyRoom() == 1 ? App.user.getId() : 0L, String.valueOf(bean.getLiveId()));
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // h5Layout is null before binding and after unbinding. Visibility changes at those times
        // are ignored, and the load waits for the next visible call.
        if (h5Layout != null) {
            if (isVisible) {
                h5Layout.resumeWebView();
                if (!hasLoaded) {
                    hasLoaded = true;
                    loadData();
                }
            } else {
                h5Layout.pauseWebView();
            }
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only the tag is compared; the event's payload is not used.
        if (event.getTag().equals("live_refresh_list_h5")) {
            // 刷新列表
            h5Layout.getWebview().loadUrl("javascript:Refresh()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventHub.getInstance().unregister(this);
        hasLoaded = false;
    }

    @Override
    public void loadData() {
        if (h5Layout != null) {
            // Example: with token abc the URL becomes .../live/hot?token=abc; with a null or empty
            // token the bare URL is loaded.
            StringBuilder stringBuilder = new StringBuilder("https://api.service.example/live/hot");
            if (!TextUtils.isEmpty(App.token)) {
                stringBuilder.append("?");
                stringBuilder.append("token");
                stringBuilder.append("=");
                stringBuilder.append(App.token);
            }

            h5Layout.getWebview().loadUrl(stringBuilder.toString());
        }
    }

    @Override
    public void onReload() {
    }

    // 以下公用逻辑

    public void onUserChanged() {
        // Reloads so the query carries the new App.token; loadData does nothing while the layout
        // is unbound.
        loadData();
    }

    public void onLoginStateChanged() {
        loadData();
    }

    /**
     * The remaining hub callbacks have nothing to update on this page.
     */
    public void onNetworkChanged() {
    }

    public void onIdentifyChanged() {
    }

    public void onAppResumed() {
    }

    public void updatePredictVisibility() {
    }

}
