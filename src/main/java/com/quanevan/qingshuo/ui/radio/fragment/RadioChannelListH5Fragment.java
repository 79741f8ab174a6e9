/*
 * Shows the channel list web page in a lazily loaded tab. Its single "programList" bridge handler
 * opens the native album list for a channel. The page is requested on first visibility of each
 * view. The web view is resumed while the tab is shown and paused while it is hidden.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import com.quanevan.qingshuo.module.media.bean.RadioChannelAlbumH5Bean;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class RadioChannelListH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Records whether this view has already requested the page. Because it is reset in
     * onViewCreated, each new view loads once.
     */
    private boolean urlLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reset before the base class sets up the view, so a view recreated on the same instance
        // starts unloaded.
        urlLoaded = false;
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("programList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_H5_频道_频道下的更多专辑", "programList", data);
                RadioChannelAlbumH5Bean albumBean = new Gson().fromJson(data, RadioChannelAlbumH5Bean.class);
                // Passes the channel's classify id and the title sent by the page to the album
                // list screen. The callback is not answered.
                ChatNavigator.toChannelAlbumList(getActivity(), albumBean.getClassifyId(), albumBean.getTitle());
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // The view is null before binding and after unbind, so visibility changes are ignored
        // then.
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
            // Unlike the anchor tab, this address is fixed and carries no token.
            h5Layout.getWebview().loadUrl("https://api.radio.example/program/channel");
        }
    }

    @Override
    public void onLoadFailed() {

    }

}
