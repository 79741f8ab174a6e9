/*
 * Shows a channel's album list as a web page under a title bar. The "channel_detail" event
 * supplies the channel id and title, after which onReload builds the address from the id and the
 * login token and loads it; the activity is also registered as the layout's reload listener. Only
 * one bridge handler is registered: "programDetail" parses the page's JSON and opens that album's
 * detail screen.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.ChannelDetailEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class RadioChannelDetailH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Stays 0 until the event arrives, so a reload before then asks for classifyId=0.
     */
    private int classifyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        h5Layout.setOnReloadListener(this);

        //打开专辑详情
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "频道_专辑_点击专辑", "programDetail", data);
                RadioAlbumH5Bean albumH5Bean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                ChatNavigator.openAlbumDetail(RadioChannelDetailH5Activity.this, albumH5Bean.getProgramId());
            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        //传入classifyId
        if (event.getTag().equals("channel_detail")) {
            ChannelDetailEvent detailEvent = (ChannelDetailEvent) event.getData();
            classifyId = detailEvent.getId();
            // The title is set before the page starts loading, so the bar shows the channel name
            // straight away.
            toolbar.setTitle(detailEvent.getTitle());
            onReload();
        }
    }

    /**
     * 加载页面
     */
    @Override
    public void onReload() {
        // Same null guard as in the anchor page. Example: classifyId 7 with token t loads
        // .../program/even-more?classifyId=7&token=t; with an empty token the address ends after
        // classifyId=7.
        if (h5Layout != null) {
            StringBuilder url = new StringBuilder("https://h5.example/program/even-more");
            url.append("?");
            url.append("classifyId=");
            url.append(classifyId);
            if (!TextUtils.isEmpty(App.token)) {
                url.append("&");
                url.append("token");
                url.append("=");
                url.append(App.token);
            }
            h5Layout.getWebview().loadUrl(url.toString());
        }
    }

    public void closePage() {
    }
}
