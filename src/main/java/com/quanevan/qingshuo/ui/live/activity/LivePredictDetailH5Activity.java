/*
 * Shows a live preview detail page inside a CommonH5Layout web view and connects it to native code
 * through two bridge handlers. "back" closes the screen. "follow" parses the page's JSON, asks the
 * presenter to change the follow state, and then tells the page the result through refreshFollow.
 * The page is only loaded once an event tagged live_predict_detail supplies the id; the reload
 * listener rebuilds the same address later.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.ui.live.contract.PredictDetailContract;
import com.quanevan.qingshuo.ui.live.presenter.PredictDetailPresenter;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

public class LivePredictDetailH5Activity extends MVPActivity<PredictDetailPresenter> implements PredictDetailContract.View, CommonH5Layout.ReloadListener {
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    /**
     * Stays 0 until the live_predict_detail event sets it, and every page load uses its current
     * value.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);

        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Live", "直播_预告详情_切换关注", "follow", data);
                // The bridge data must be JSON matching ActionFollowClickH5Bean.
                final ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 becomes true and any other value becomes false.
                presenter.follow(bean.getUserId(), bean.getFlag() == 1, new Callback<Void>() {
                    @Override
                    public void call(Void result) {
                        // Runs only after the presenter's callback fires. For example, flag 1 runs
                        // javascript:refreshFollow(1) and flag 0 runs refreshFollow(0).
                        h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (bean.getFlag() == 1 ? "1" : "0") + ")");
                    }
                });
            }
        });
    }

    @Override
    public void onReload() {
        // onReload can be reached through the reload listener, so it returns when the layout field
        // is null.
        if (h5Layout == null) return;

        StringBuilder sb = new StringBuilder("https://api.app.example/live/foreshow-detail");
        // The query always has id and adds token only when App.token is non-empty. For example, id
        // 42 with no token ends in ?id=42, and with a token it ends in ?id=42&token=<token>.
        sb.append("?");
        sb.append("id").append("=").append(id);
        if (!TextUtils.isEmpty(App.token)) {
            sb.append("&");
            sb.append("token").append("=").append(App.token);
        }
        h5Layout.getWebview().loadUrl(sb.toString());
    }

    public void onClose() {
        finish();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "live_predict_detail":
                // The event data must be an Integer, or the unboxing cast throws
                // ClassCastException. The new id is stored before reloading, so the page uses it.
                id = (int) event.getData();
                onReload();
                break;
        }
    }
}
