package com.quanevan.qingshuo.ui.radio.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.AnchorDetailEvent;
import com.quanevan.qingshuo.event.MentorFollowEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.ui.radio.contract.AnchorDetailContract;
import com.quanevan.qingshuo.ui.radio.presenter.AnchorDetailPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.LogUtils;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.JsCallback;
import com.quanevan.qingshuo.widget.web.jsbridge.JsHandler;

/**
 * Shows an anchor's page in a web layout. userId is set only by the "anchor_detail" event and
 * stays 0 until then.
 */
public class AnchorDetailH5Activity extends MVPActivity<AnchorDetailPresenter> implements AnchorDetailContract.ViewCallback, CommonH5Layout.OnReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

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
        h5Layout.getWebview().registerHandler("back", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                finish();
            }
        });
        //关注/取消关注
        h5Layout.getWebview().registerHandler("follow", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.d("Radio", "电台_主播详情_切换关注", "follow", data);
                // Malformed JSON makes Gson throw here. A flag of 1 maps to true; any other value
                // maps to false.
                ActionFollowClickH5Bean followClickH5Bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                presenter.switchFollow(followClickH5Bean.getUserId(), followClickH5Bean.getFlag() == 1);
            }
        });
        //打开专辑详情
        h5Layout.getWebview().registerHandler("programDetail", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils.d("Radio", "电台_主播详情_点击专辑", "programDetail", data);
                // Malformed JSON makes Gson throw here as well.
                RadioAlbumH5Bean albumH5Bean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                ChatNavigator.openAlbumDetail(AnchorDetailH5Activity.this, albumH5Bean.getProgramId());
            }
        });
    }

    /**
     * 加载页面
     */
    @Override
    public void loadPage() {
        // h5Layout is null after unbinding, so a late reload or event does nothing.
        if (h5Layout != null) {
            // For example, userId 42 and token "t" give ".../anchor/info?userId=42&token=t". The
            // token part is added only when App.token is non-empty.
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
            h5Layout.getWebview().loadWebUrl(url.toString());
        }
    }

    @Override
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
                loadPage();
                break;
            case "user_follow_switch":
                MentorFollowEvent followEvent = (MentorFollowEvent) event.getData();
                // Only events for the anchor shown on this page are forwarded. The page's
                // refreshFollow gets "1" for follow and "0" otherwise.
                if (followEvent.getUserId() == userId) {
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followEvent.isFollow() ? "1" : "0") + ")");
                }
                break;
        }
    }
}
