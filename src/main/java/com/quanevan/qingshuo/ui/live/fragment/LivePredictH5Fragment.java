/*
 * Shows the forecast list as a web page inside CommonH5Layout. It loads it on the first visible
 * call for each view, pauses the web view while hidden and resumes it when shown. A detail call
 * from the page posts the forecast id on EventBus and then opens the detail activity. An event
 * tagged live_request_predict_h5 runs the page's Refresh function.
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
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.LivePredictClickH5Bean;
import com.quanevan.qingshuo.ui.live.activity.LivePredictDetailH5Activity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class LivePredictH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

    /**
     * Cleared in onViewCreated rather than onDestroyView, so each new view starts unloaded.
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
        // Reset for every new view, so a recreated view loads again on its first visible call.
        hasLoaded = false;
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("detail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Live", "直播_点击预告_H5", "detail", data);
                LivePredictClickH5Bean bean = new Gson().fromJson(data, LivePredictClickH5Bean.class);
                // The id travels only through this EventBus post, since the activity is opened
                // with no extras; the post comes before the activity opens.
                EventBus.post(new Event<>("live_predict_detail", bean.getId()));
                ActivityNavigator.openActivityFromRight(getActivity(), LivePredictDetailH5Activity.class, true);
            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // This page listens for its own tag, not the refresh tag the hot and newest lists use.
        if (event.getTag().equals("live_request_predict_h5")) {
            // 刷新列表
            h5Layout.getWebview().loadUrl("javascript:Refresh()");
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // No-op while unbound; the first visible call for each view does the load.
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
            // Example: token abc gives .../live/foreshow?token=abc; a null or empty token loads
            // the bare URL.
            StringBuilder stringBuilder = new StringBuilder("https://api.service.example/live/foreshow");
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
}
