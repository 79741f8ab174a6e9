/*
 * Shows the hot programs web page in a lazily loaded tab. Its single "programDetail" bridge
 * handler opens the native album detail screen for the program id sent by the page. The page is
 * requested on first visibility of each view. The web view is resumed while the tab is shown and
 * paused while it is hidden.
 */
package com.quanevan.qingshuo.ui.radio.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class RadioHotH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * True once this view has requested the page. Because onViewCreated resets it, each view loads
     * only once.
     */
    private boolean urlLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cleared before the base class sets up the view, so a recreated view loads again.
        urlLoaded = false;
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_H5_热门_点击专辑", "programDetail", data);
                RadioAlbumH5Bean albumBean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                // The page's program id selects the album. The callback is never answered.
                ChatNavigator.toAlbumDetail(getActivity(), albumBean.getProgramId());
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Nothing to do before the view is bound or after it is unbound.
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
            // The address is fixed and carries no token.
            h5Layout.getWebview().loadUrl("https://api.radio.example/program/hot");
        }
    }

    @Override
    public void onLoadFailed() {

    }

}
