/*
 * A full-screen web page showing the user's own profile, loaded with the current App.token. The
 * page talks back through named bridge handlers that either close the screen or open native
 * screens. The page loads on start, when the layout asks for a reload, and when a
 * "request_user_data" event arrives. The back key first walks the WebView history and only closes
 * the activity when no history is left.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.utils.IntentUtils;
import app.util.JsonUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

public class MineDataH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener {

    @BindView(R.id.h5Layout)
    CommonH5Layout h5Layout;

    @Override
    protected int layoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        // The handlers are registered before the first loadUrl, so they are already in place when
        // the page runs.
        register();
        onReload();
    }

    private void register() {
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("edit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("MineData", "个人主页_修改", "edit", data);
                IntentUtils.gotoActivity(MineDataH5Activity.this, MineModifyDataActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFollows", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("MineData", "个人主页_关注", "lookFollows", data);
                IntentUtils.gotoActivity(MineDataH5Activity.this, MineFollowListActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("lookFans", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("MineData", "个人主页_粉丝", "lookFans", data);
                IntentUtils.gotoActivity(MineDataH5Activity.this, MineFansListActivity.class, true);
            }
        });
        h5Layout.getWebview().registerHandler("dynamicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("MineData", "个人主页_动态", "dynamicDetail", data);
                // The dynamic id is read as an int from the JSON string the page sends; the other
                // handlers use data only for logging.
                DynamicDetailActivity.launch(MineDataH5Activity.this, JsonUtils.getInt(data, "dynamicId"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (h5Layout.getWebview().canGoBack()) {
            h5Layout.getWebview().goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onEventReceived(Event<?> event) {
        // Only this tag is handled; any other event is ignored.
        switch (event.tag) {
            case "request_user_data":
                onReload();
                break;
        }
    }

    @Override
    public void onReload() {
        // Read on every reload, so the current App.token is used each time.
        String token = App.token;
        h5Layout.getWebview().loadUrl("https://api.host.example/user/my-info?token="+token);
    }


}
