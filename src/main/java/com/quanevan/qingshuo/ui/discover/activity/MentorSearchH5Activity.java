/*
 * Searches for mentors: a typed or remembered keyword loads a web results page, whose bridge calls
 * open a mentor's detail or a chat. A search hides the history list and shows the web view. A
 * search typed in the box also asks the presenter for tags, and a non-empty result fills the
 * history list. The activity registers with AppEventHub in initView and unregisters in onDestroy,
 * and login or logout events reload the page so the token in its address stays current.
 */
package com.quanevan.qingshuo.ui.discover.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.MentorChatH5Bean;
import com.quanevan.qingshuo.module.bean.MentorDetailH5Bean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import app.mentor.MentorSearchPresenter;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TabSearchView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import app.config.KeyValuePair;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import app.growth.contract.MentorListContract;
import decoration.DividerItemDecoration;
import mentor.adapter.SearchHistoryAdapter;

import java.util.List;

public class MentorSearchH5Activity extends MVPActivity<MentorSearchPresenter> implements MentorListContract.MentorListView, AppEventHub.EventListener, RecyclerAdapter.OnItemClickListener, ItemProvider.ItemProviderCallback<Long>, CommonH5Layout.ReloadListener {
    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Each row's key is the id matched in removeHistory, and its value is the keyword searched
     * when the row is clicked.
     */
    private RecyclerAdapter<KeyValuePair> historyAdapter;
    private SearchHistoryAdapter historyProvider;
    /**
     * Read by loadUrl, and null until the first search.
     */
    private String keywords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_search_h5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabSearchView.setOnTabSearchListener(new TabSearchView.OnTabSearchListener() {
            @Override
            public void onSearch(String keywords) {
                // Typed searches pass save as true, so they also request tags, while history
                // clicks pass false.
                searchKeyword(keywords, true);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        recyclerHistory.setHasFixedSize(true);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.addItemDecoration(new DividerItemDecoration.Builder().setBottomSize(DensityUtils.dp2px(1)).setBottomInsetLeft(DensityUtils.dp2px(12)).setBottomInsetRight(DensityUtils.dp2px(12)).build());
        historyProvider = new SearchHistoryAdapter();
        historyProvider.setDeleteListener(this);
        historyAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<KeyValuePair>()
                .setLoadMoreEnabled(false)
                .setOnItemClickListener(this)
                .build();
        recyclerHistory.setAdapter(historyAdapter);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("talk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "搜索_点击_导师聊天", "talk", data);
                MentorChatH5Bean chatH5Bean = new Gson().fromJson(data, MentorChatH5Bean.class);
                if (TextUtils.isEmpty(App.token)) {
                    // Without a token, the mentor's detail page opens instead of a chat.
                    ChatNavigator.startMentorDetail(MentorSearchH5Activity.this, chatH5Bean.getUserId());
                } else {
                    // User types 0 and 1 chat through an account built from the mentor id, and any
                    // other type chats with the user id.
                    if (App.user.getUserType() == 0 || App.user.getUserType() == 1) {
                        ChatHelper.chatWithAccount(MentorSearchH5Activity.this, ChatHelper.toChatAccount(chatH5Bean.getUserId()), chatH5Bean.getName());
                    } else {
                        ChatHelper.chatWithUser(MentorSearchH5Activity.this, chatH5Bean.getUserId(), chatH5Bean.getName());
                    }
                }
            }
        });
        h5Layout.getWebview().registerHandler("mentorDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Discover", "搜索_点击_导师详情", "mentorDetail", data);
                MentorDetailH5Bean detailH5Bean = new Gson().fromJson(data, MentorDetailH5Bean.class);
                ChatNavigator.startMentorDetail(MentorSearchH5Activity.this, detailH5Bean.getUserId());
            }
        });

        AppEventHub.getInstance().register(this);
        mPresenter.loadRecommendMentors();
    }

    private void searchKeyword(String keywords, boolean save) {
        // The swap happens on the first search only; later searches find the list already hidden
        // and just reload.
        if (historyLayout.getVisibility() == View.VISIBLE) {
            historyLayout.setVisibility(View.GONE);
            h5Layout.setVisibility(View.VISIBLE);
        }
        this.keywords = keywords;
        loadUrl();
        if (save) {
            mPresenter.loadMentorTags(keywords);
        }
        // Writes the keyword back into the search box, so a history click shows what was searched.
        tabSearchView.setEditText(keywords);
    }

    @Override
    public void showMentorTags(List<KeyValuePair> histories) {
        // An empty result leaves the current rows in place.
        if (!histories.isEmpty()) {
            historyAdapter.setData(histories, historyProvider);
        }
    }

    public void removeHistory(long historyId) {
        historyAdapter.removeItems(new RecyclerAdapter.ItemFilter<KeyValuePair>() {
            @Override
            public boolean accept(KeyValuePair value) {
                return value.getKey() == historyId;
            }
        });
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        KeyValuePair history = historyAdapter.getItem(position);
        searchKeyword(history.getValue(), false);
    }

    @Override
    public void accept(Long data) {
        // The history provider's delete listener calls this with the row's id.
        loadMentorDetail(data);
    }

    public void loadUrl() {
        // Example: the keyword "a&b" with token "t1" appends "?flag=1&name=a%26b&token=t1" to the
        // base address.
        StringBuilder builder = new StringBuilder("https://api.app-host.example/mentor/index");
        builder.append("?");
        builder.append("flag=1");
        builder.append("&");
        builder.append("name=");
        // Encode the keyword so characters like '&' or '#' don't break the query
        builder.append(Uri.encode(keywords));
        if (!TextUtils.isEmpty(App.token)) {
            builder.append("&");
            builder.append("token");
            builder.append("=");
            builder.append(App.token);
        }
        h5Layout.getWebview().loadUrl(builder.toString());
    }

    public void loadMentorDetail(Long userId) {
        // The matching row is removed at once, without waiting for the presenter's answer.
        mPresenter.loadMentorsByCategory(userId);
        removeHistory(userId);
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    /**
     * Reloading lets the page pick up the new token, or drop it after logout.
     */
    public void onLogin() {
        loadUrl();
    }

    public void onLogout() {
        loadUrl();
    }

    public void onTokenRefreshed() {

    }

    public void onDataUpdated() {
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "login_in":
                onLogin();
                break;
            case "login_out":
                onLogout();
                break;
        }
    }

    /**
     * The list callbacks do nothing here, because results are shown only by the web page.
     */
    @Override
    public void showMentorsPage(List<MentorsV2Bean> list) {
    }

    @Override
    public void showMentorsList(List<MentorsV2Bean> list) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventHub.getInstance().unregister(this);
    }

    @Override
    public void onReload() {

    }
}
