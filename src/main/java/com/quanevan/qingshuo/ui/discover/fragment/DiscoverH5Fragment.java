/*
 * Hosts a web page inside a CommonH5Layout and links its JavaScript bridge to native navigation.
 * onViewCreated registers the "talk" and "mentorDetail" bridge handlers, subscribes the fragment
 * to AppEventHub and loads the page. The reload listener and several event callbacks all lead into
 * reloadH5, which rebuilds the URL from the current App.token. The h5Loaded flag gates pauseAudio,
 * and the hub registration made in onViewCreated is undone in onDestroyView.
 */
package com.quanevan.qingshuo.ui.discover.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.bean.MentorChatH5Bean;
import com.quanevan.qingshuo.module.bean.MentorDetailH5Bean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

/**
 * 发现页面H5
 *
 */
public class DiscoverH5Fragment extends MVPFragment
        implements AppEventHub.EventListener, CommonH5Layout.ReloadListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Set to true by the first reloadH5 that reaches loadUrl and never reset here; pauseAudio
     * depends on it.
     */
    private boolean h5Loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_h5;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        h5Layout.setOnReloadListener(this);

        // The bridge payload is JSON read into MentorChatH5Bean; the callback argument is never
        // answered.
        h5Layout.getWebview().registerHandler("talk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "发现_点击_导师聊天", "talk", data);
                MentorChatH5Bean bean = new Gson().fromJson(data, MentorChatH5Bean.class);

                // With no token the handler falls back to openMentorDetail instead of a chat. With
                // a token, user type 0 or 1 opens a conversation keyed by the converted id, and
                // any other type opens a chat keyed by the raw user id.
                if (TextUtils.isEmpty(App.token)) {
                    ChatNavigator.openMentorDetail(getHostActivity(), bean.getUserId());
                } else {
                    if (App.user.getUserType() == 0 || App.user.getUserType() == 1) {
                        ChatHelper.openConversation(getHostActivity(),
                                ChatHelper.toConversationId(bean.getUserId()), bean.getName());
                    } else {
                        ChatHelper.openChat(getHostActivity(),
                                bean.getUserId(), bean.getName());
                    }
                }
            }
        });

        // Unlike "talk", this handler calls openMentorDetail whether or not a token is present.
        h5Layout.getWebview().registerHandler("mentorDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "发现_点击_导师详情", "mentorDetail", data);
                MentorDetailH5Bean bean = new Gson().fromJson(data, MentorDetailH5Bean.class);
                ChatNavigator.openMentorDetail(getHostActivity(), bean.getUserId());
            }
        });

        AppEventHub.getInstance().register(this);
        reloadH5();
    }

    @Override
    public void onReload() {
        reloadH5();
    }

    /**
     * The null check covers calls made before binding or after unbind. The query always starts
     * with flag=0, and the token is appended only when App.token is non-empty; for example, token
     * "abc" gives the base URL followed by ?flag=0&token=abc.
     */
    public void reloadH5() {
        if (h5Layout != null) {
            StringBuilder builder = new StringBuilder("https://api.discover-app.example/mentor/index");
            builder.append("?flag=0");
            if (!TextUtils.isEmpty(App.token)) {
                builder.append("&");
                builder.append("token");
                builder.append("=");
                builder.append(App.token);
            }
            h5Layout.getWebview().loadUrl(builder.toString());
            h5Loaded = true;
        }
    }

    public void onLogout() {

    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ChatNavigator.openSearch(getHostActivity());
    }

    /**
     * Each of these callbacks reloads the page so that it picks up the current App.token.
     */
    public void onNetworkRestored() {
        reloadH5();
    }

    public void onPageRefresh() {
        reloadH5();
    }

    public void onTokenRefreshed() {
        reloadH5();
    }

    public void onLoginSuccess() {
        reloadH5();
    }

    public void onUserChanged() {
        reloadH5();
    }

    public void onPageFinished() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio in the page is stopped every time the fragment pauses.
        pauseAudio();
    }

    /**
     * 停止播放语音
     */
    public void pauseAudio() {
        // This is skipped until reloadH5 has loaded a URL, so the script call is never sent to a
        // WebView that has no page yet.
        if (h5Loaded) {
            Log.d("Discover_H5", "停止播放语音");
            h5Layout.getWebview().loadUrl("javascript:cancelAudio()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with register in onViewCreated, so the hub stops calling into a fragment
        // whose views are gone.
        AppEventHub.getInstance().unregister(this);
    }
}
