/*
 * Hosts a web page with an anchor's profile inside CommonH5Layout and links it to native code
 * through JS bridge handlers. The anchor's user id comes from an "anchor_detail" event, after
 * which onReload builds the page address from it and the login token and loads it. The page calls
 * back by name: "back" closes the screen, "follow" parses its JSON and asks the presenter to
 * switch the follow state, and "programDetail" opens an album. A "user_follow_switch" event for
 * the same user pushes the new state back into the page through a javascript: URL.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.AnchorDetailEvent;
import event.FollowSwitchEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.module.media.contract.AnchorDetailH5Contract;
import com.quanevan.qingshuo.module.media.presenter.AnchorDetailH5PresenterImpl;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class AnchorDetailH5Activity extends MVPActivity<AnchorDetailH5PresenterImpl> implements AnchorDetailH5Contract.View, CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Stays 0 until the event arrives, so a reload before then asks for userId=0.
     */
    private long userId;
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        //返回
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                finish();
            }
        });
        //关注/取消关注
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_主播详情_切换关注", "follow", data);
                // The JSON must carry userId and flag; a flag of 1 becomes true for switchFollow,
                // any other value false.
                ActionFollowClickH5Bean followClickH5Bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                presenter.switchFollow(followClickH5Bean.getUserId(), followClickH5Bean.getFlag() == 1);
            }
        });
        //打开专辑详情
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_主播详情_点击专辑", "programDetail", data);
                // Only the programId of the parsed bean is used.
                RadioAlbumH5Bean albumH5Bean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                ChatNavigator.openAlbumDetail(AnchorDetailH5Activity.this, albumH5Bean.getProgramId());
            }
        });
    }

    /**
     * 加载页面
     */
    @Override
    public void onReload() {
        // unbind sets h5Layout to null, so a reload after that does nothing instead of throwing.
        if (h5Layout != null) {
            // Example: userId 42 with token t gives .../anchor/info?userId=42&token=t; with an
            // empty token the address ends after userId=42.
            StringBuilder url = new StringBuilder("https://h5.example/anchor/info");
            url.append("?");
            url.append("userId=");
            url.append(userId);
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
        finish();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "anchor_detail":
                //传入userId
                AnchorDetailEvent detailEvent = (AnchorDetailEvent) event.getData();
                userId = detailEvent.getUserId();
                from = detailEvent.getFrom();
                onReload();
                break;
            case "user_follow_switch":
                FollowSwitchEvent followEvent = (FollowSwitchEvent) event.getData();
                // Events for other users are ignored.
                if (followEvent.getUserId() == userId) {
                    // Calls the page's refreshFollow with 1 for followed and 0 otherwise.
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followEvent.isFollowed() ? "1" : "0") + ")");
                }
                break;
        }
    }
}
