/*
 * Shows the newest live list as a web page inside CommonH5Layout. It loads lazily on the first
 * visible call for each view, pauses the web view while hidden and resumes it when shown.
 * hasLoaded is reset in onDestroyView, so a recreated view loads again. The page's goToLive bridge
 * call opens a live room. A hub refresh event runs the page's Refresh function, and user or login
 * changes reload the URL with the current token.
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
import com.quanevan.qingshuo.module.bean.LiveListH5Bean;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class LiveNewH5Fragment extends BaseLazyFragment implements AppEventHub.EventListener,
        CommonH5Layout.ReloadListener {

    /**
     * Set on the first visible load and cleared with the view, so each view instance loads once.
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

        h5Layout.getWebview().registerHandler("goToLive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Live", "最新_H5", "goToLive", data);
                LiveListH5Bean bean = new Gson().fromJson(data, LiveListH5Bean.class);
                // A myRoom value of 1 passes App.user's id, which needs a logged-in user; any
                // other value passes 0L. The live id goes over as a string.
                LiveRoomActivity.enterRoom(getActivity(), bean.getMyRoom() == 1 ? App.user.getId() : 0L, String.valueOf(bean.getLiveId()));
            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // The same refresh tag is handled by the hot list, so one posted event refreshes both
        // pages.
        if (event.getTag().equals("live_refresh_list_h5")) {
            // 刷新列表
            h5Layout.getWebview().loadUrl("javascript:Refresh()");
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Ignored while the layout is unbound; the first visible call after binding does the load.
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
    public void loadData() {
        if (h5Layout != null) {
            // Example: token abc gives .../live/new?token=abc; a null or empty token leaves the
            // query off.
            StringBuilder stringBuilder = new StringBuilder("https://api.service.example/live/new");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventHub.getInstance().unregister(this);
        hasLoaded = false;
    }

    // 公用逻辑

    public void onUserChanged() {
        // Reloads to carry the current token; loadData skips the reload when the layout is
        // unbound.
        loadData();
    }

    public void onLoginStateChanged() {
        loadData();
    }

    /**
     * The other hub callbacks have nothing to update here.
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
