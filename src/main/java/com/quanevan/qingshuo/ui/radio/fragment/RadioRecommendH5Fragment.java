/*
 * Shows the recommend web page in a lazily loaded tab and answers four bridge calls from it. A
 * banner opens a web screen, and a program opens album detail. "More albums" opens a channel's
 * album list, and "more channels" posts an event that switches the parent pager to the channel
 * tab. The page is requested on first visibility of each view. The web view is resumed while the
 * tab is shown and paused while it is hidden.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import com.quanevan.qingshuo.event.bus.Event;
import app.analytics.EventPoster;
import com.quanevan.qingshuo.module.media.bean.BannerH5ClickBean;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.module.media.bean.RadioChannelAlbumH5Bean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class RadioRecommendH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Set when this view first requests the page, and reset in onViewCreated for each new view.
     */
    private boolean urlLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reset before the base class sets up the view, so a recreated view starts unloaded.
        urlLoaded = false;
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("bannerJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_点击Banner", "bannerJump", data);
                BannerH5ClickBean bannerBean = new Gson().fromJson(data, BannerH5ClickBean.class);
                // Opens a separate web screen with the banner's title and address, taken as sent
                // by the page.
                WebActivity.start(getActivity(), bannerBean.getTitle(), bannerBean.getUrl());
            }
        });
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_H5_推荐_点击专辑", "programDetail", data);
                RadioAlbumH5Bean albumBean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                // Same action as the hot tab. The page's program id selects the album detail.
                ChatNavigator.toAlbumDetail(getActivity(), albumBean.getProgramId());
            }
        });
        h5Layout.getWebview().registerHandler("programList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_H5_推荐_频道下的更多专辑", "programList", data);
                RadioChannelAlbumH5Bean albumBean = new Gson().fromJson(data, RadioChannelAlbumH5Bean.class);
                // Opens the album list for the classify id and title the page sends.
                ChatNavigator.toChannelAlbumList(getActivity(), albumBean.getClassifyId(), albumBean.getTitle());
            }
        });
        h5Layout.getWebview().registerHandler("channel", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The page's data is only logged here; the event carries a fixed index instead.
                Logger.d("Radio", "电台_H5_推荐_更多频道", "channel", data);
                // Switch the radio pager to the channel tab
                EventPoster.post("radio_pager", 2);
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Skips all work before the view is bound or after it is unbound.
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
            h5Layout.pauseWebView();
        }
    }

    @Override
    public void onReload() {
        if (h5Layout != null) {
            // The address is fixed and carries no token, so it does not change after login.
            h5Layout.getWebview().loadUrl("https://api.radio.example/program/index");
        }
    }

    @Override
    public void onLoadFailed() {

    }
}
