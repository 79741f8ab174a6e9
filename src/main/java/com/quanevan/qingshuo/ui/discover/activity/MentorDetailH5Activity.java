/*
 * Shows a mentor's detail page in a web view and answers the page's bridge calls for going back,
 * toggling follow, opening a chat and choosing a service. The mentor id arrives in a
 * "mentor_detail" event, which stores userId and loads the page. Follow toggles and service
 * lookups go to the presenter, which answers through showServiceDialog, and confirming a service
 * in that dialog opens the payment screen. Follow changes that arrive as "user_follow_switch"
 * events are pushed into the page through a JavaScript call.
 */
package com.quanevan.qingshuo.ui.discover.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.module.bean.DiscoverMentorFollowH5Bean;
import com.quanevan.qingshuo.module.bean.MentorChatH5Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.ui.discover.contract.MentorDetailContract;
import com.quanevan.qingshuo.ui.discover.presenter.MentorDetailPresenter;
import com.quanevan.qingshuo.ui.order.activity.PayForMentorServiceActivity;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

/**
 * 导师详情H5界面
 */

public class MentorDetailH5Activity extends MVPActivity<MentorDetailPresenter> implements MentorServiceDialog.OnConfirmListener, MentorDetailContract.MentorDetailView, CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Stays 0 until a "mentor_detail" event sets it, and loadUrl, chooseMenu and the follow check
     * all read it.
     */
    private long userId;
    private MentorServiceDialog serviceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        register();
    }

    /**
     * onBackPressed calls this again before it reloads the page.
     */
    private void register() {
        h5Layout.getWebview().registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                onBackPressed();
            }
        });
        h5Layout.getWebview().registerHandler("updateFollowStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "发现_导师详情_点击关注", "updateFollowStatus", data);
                // A hasFollowed of 0 asks the presenter to follow (true), and any other value asks
                // it to unfollow (false).
                DiscoverMentorFollowH5Bean followH5Bean = new Gson().fromJson(data, DiscoverMentorFollowH5Bean.class);
                mPresenter.switchFollow(followH5Bean.getUserId(), followH5Bean.getHasFollowed() == 0);
            }
        });
        h5Layout.getWebview().registerHandler("talk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "发现_导师详情_导师聊天", "talk", data);
                if (TextUtils.isEmpty(App.token)) {
                    LoginActivity.requireSelf(MentorDetailH5Activity.this);
                } else {
                    MentorChatH5Bean chatH5Bean = new Gson().fromJson(data, MentorChatH5Bean.class);
                    // User types 0 and 1 chat through an account built from the mentor id, and
                    // every other type chats with the user id directly.
                    if (App.user.getUserType() == 0 || App.user.getUserType() == 1) {
                        ChatHelper.chatWithAccount(MentorDetailH5Activity.this, ChatHelper.toChatAccount(chatH5Bean.getUserId()), chatH5Bean.getName());
                    } else {
                        ChatHelper.chatWithUser(MentorDetailH5Activity.this, chatH5Bean.getUserId(), chatH5Bean.getName());
                    }
                }
            }
        });
        h5Layout.getWebview().registerHandler("chooseMenu", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "发现_导师详情_选择服务", "chooseMenu", data);
                // The page's data is ignored, and the lookup uses the stored userId.
                mPresenter.loadMentorService(userId);
            }
        });
    }

    @Override
    public void loadUrl() {
        // Example: with userId 42 and token "t1", the base address gets "?userId=42&token=t1"
        // appended, and with no token only "?userId=42".
        if (h5Layout != null) {
            StringBuilder builder = new StringBuilder("https://api.app-host.example/mentor/mentor-detail");
            builder.append("?");
            builder.append("userId=");
            builder.append(userId);
            if (!TextUtils.isEmpty(App.token)) {
                builder.append("&");
                builder.append("token");
                builder.append("=");
                builder.append(App.token);
            }
            h5Layout.getWebview().loadUrl(builder.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view has history and no error page shows, back reloads the detail page
        // with its history cleared once and the handlers registered again. Otherwise the activity
        // finishes.
        if (h5Layout.getWebview().canGoBack() && !h5Layout.isErrorShown()) {
            h5Layout.setClearHistoryOnce(true);
            register();
            loadUrl();
        } else {
            finish();
        }
    }

    @Override
    public void onReload() {
        // Reload loads the mentor detail URL again.
        loadUrl();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "mentor_detail":
                // The event data is cast to long, so it must be a Long.
                userId = (long) event.getData();
                loadUrl();
                break;
            case "user_follow_switch":
                UserFollowSwitch followEvent = (UserFollowSwitch) event.getData();
                // Only changes for the mentor on screen reach the page: "1" when now followed, "0"
                // when not.
                if (followEvent.getUserId() == userId) {
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + (followEvent.isFollow() ? "1" : "0") + ")");
                }
                break;
        }
    }

    @Override
    public void showServiceDialog(MentorServiceBean serviceBean) {
        if (null == serviceBean || !serviceBean.isValid()) {
            showToast("该专家暂时无法下单");
        } else {
            // The dialog is created on first use and reused, so its confirm listener is set only
            // once.
            if (null == serviceDialog) {
                serviceDialog = new MentorServiceDialog(getContext());
                serviceDialog.setConfirmListener(this);
            }
            serviceDialog.setServiceData(serviceBean);
            serviceDialog.show();
        }
    }

    @Override
    public void onConfirm(MentorServiceOrder serviceOrder) {
        PayForMentorServiceActivity.startWithOrder(this, serviceOrder);
    }
}
