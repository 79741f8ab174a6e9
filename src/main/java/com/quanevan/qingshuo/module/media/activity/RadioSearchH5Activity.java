/*
 * Runs the radio search screen: a search bar, a history list, and a web page of results inflated
 * from a view stub on first use. Text from the search bar's edit observable goes to search. search
 * hides the history, inflates the web layout if needed, records the keyword through the presenter
 * and loads the result URL. The presenter reports back through the View2 callbacks, which fill or
 * trim the history list. The page calls back over named bridge handlers to follow users or open
 * program and anchor screens, and follow-state events are pushed into the loaded page as a
 * JavaScript call.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.SearchHistoryAdapter;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.view.TabSearchView;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import contract.HotwordsContract;

import decoration.DividerItemDecoration;

import event.FollowSwitchEvent;

import app.analytics.TaggedEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import app.config.KeyName;

import app.media.presenter.RadioSearchPresenter;

import app.util.CollectionUtils;
import app.util.DensityUtil;
import app.util.EmptyUtils;
import app.util.JsonUtils;
import app.util.LogUtil;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;

/**
 * Description ：电台搜索
 */
@SuppressLint("NonConstantResourceId")
public class RadioSearchH5Activity extends MVPActivity<RadioSearchPresenter>
        implements HotwordsContract.View2,
        RecyclerAdapter.OnItemClickListener,
        ItemProvider.ItemProviderCallback<Long>, TabSearchView.TabSearchListener {
    public static final String PAGE_NAME = "电台搜索";
    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.viewstub)
    ViewStub viewstub;

    /**
     * Item provider for the history rows, handed to historyAdapter.setData; its listener is this
     * activity.
     */
    public SearchHistoryAdapter historyHelper;
    public RecyclerAdapter<KeyName> historyAdapter;

    /**
     * Stays null until ensureWebView inflates the view stub; loadSearchUrl and the follow-event
     * handling depend on it being set.
     */
    public CommonH5Layout webLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio_search_h5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabSearchView.setOnTabSearchListener(this);

        recyclerHistory.setHasFixedSize(true);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        historyHelper = new SearchHistoryAdapter();
        historyHelper.setListener(this);
        historyAdapter = new RecyclerAdapter.Builder<KeyName>()
                .setShowDivider(false)
                .setEmptyViewEnabled(false)
                .setOnItemClickListener(this)
                .build();

        presenter.clearHistory();

        // Each text from the search bar is handled on the main thread, because search touches
        // views; errors and completion do nothing.
        tabSearchView.getEditObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                search(s);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only the user_follow_switch tag is handled; any other tag is ignored.
        switch (event.tag) {
            case "user_follow_switch":
                FollowSwitchEvent followSwitchEvent = (FollowSwitchEvent) event.body;
                // Locale.ROOT keeps the digits ASCII for the script. User 42 who is now followed
                // gives {"userId":42,"hasFollowed":1}.
                String paramsJson = String.format(Locale.ROOT,
                        "{\"userId\":%d,\"hasFollowed\":%d}",
                        followSwitchEvent.getUserId(),
                        followSwitchEvent.isFollowed() ? 1 : 0);
                // Before the first search no page exists, so the event is dropped.
                if (webLayout != null) {
                    webLayout.getWebview().loadUrl("javascript:refreshFollow(" + paramsJson + ")");
                }
                break;
        }
    }

    @Override
    public void showHotwords(List<RadioSearchHotwordsBean> beans) {

    }

    @Override
    public void showTracks(List<KeyName> trackNames) {
        // An empty list leaves the current adapter and rows in place; otherwise the adapter is
        // filled through historyHelper and attached to the list.
        if (trackNames.isEmpty()) return;

        historyAdapter.setData(trackNames, historyHelper);
        recyclerHistory.setAdapter(historyAdapter);
    }

    @Override
    public void showAlbums(List<KeyName> albumNames) {

    }

    @Override
    public void showCount(long albumId) {
        // Drops every history row whose key equals albumId.
        historyAdapter.removeMatching(new CollectionUtils.Matcher2<KeyName>() {
            @Override
            public boolean match(KeyName item) {
                return item.getKey() == albumId;
            }
        });
    }

    @Override
    public void onSearchCleared() {
        historyAdapter.clear();
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Clicks from any other adapter are ignored.
        if (adapter == historyAdapter) {
            applyHistoryKeyword(historyAdapter.getItem(position).getName());
        }
    }

    /**
     * The Long passed to this item-provider callback goes straight to presenter.loadHotwords.
     */
    @Override
    public void accept(Long keyword) {
        presenter.loadHotwords(keyword);
    }

    @Override
    public void onSearchCancelled() {
        finish();
    }

    /**
     * Used for history picks. A blank keyword is ignored; otherwise the keyword is recorded and
     * written into the search bar, but this method does not call loadSearchUrl itself.
     */
    public final void applyHistoryKeyword(String keyword) {
        if (EmptyUtils.isEmpty(keyword)) return;

        ensureWebView();
        presenter.search(keyword);
        tabSearchView.setEditText(keyword);
    }

    /**
     * An empty keyword is ignored. ensureWebView must run before loadSearchUrl, because
     * loadSearchUrl uses webLayout without a null check.
     */
    public final void search(String keyword) {
        if (EmptyUtils.isEmpty(keyword)) return;

        ensureWebView();

        presenter.search(keyword);
        loadSearchUrl(keyword);
    }

    /**
     * The first call hides the history layout and replaces the view stub with the inflated web
     * layout; later calls reuse it. The three bridge handlers are registered on every call, and
     * each reads the JSON data the page sends.
     */
    public final void ensureWebView() {
        if (webLayout == null) {
            historyLayout.setVisibility(View.GONE);
            webLayout = (CommonH5Layout) viewstub.inflate();
        }

        webLayout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(PAGE_NAME, "follow", data);

                // A flag of 1 asks the presenter to mark the user as followed; any other value
                // marks them as not followed.
                ActionFollowClickH5Bean actionFollowClickH5Bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                presenter.setFollowed(actionFollowClickH5Bean.getUserId(), actionFollowClickH5Bean.getFlag() == 1);
            }
        });
        webLayout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(PAGE_NAME, "programDetail", data);
                RadioAlbumDetailActivity.start(RadioSearchH5Activity.this, JsonUtils.getInt(data, "programId"));
            }
        });
        webLayout.getWebview().registerHandler("info", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                LogUtil.debug(PAGE_NAME, "info", data);
                AnchorDetailH5Activity.start(RadioSearchH5Activity.this, JsonUtils.getInt(data, "userId"));
            }
        });
    }

    /**
     * The keyword is percent-encoded, so "a b" is sent as keywords=a%20b. The token is appended
     * unchanged as &token= only when it is set.
     */
    public final void loadSearchUrl(String keyword) {
        StringBuilder url = new StringBuilder("https://api.app.example");
        url.append("/program/search");
        url.append("?");
        url.append("keywords").append("=").append(Uri.encode(keyword));
        if (!TextUtils.isEmpty(App.token)) {
            url.append("&");
            url.append("token").append("=").append(App.token);
        }
        webLayout.getWebview().loadUrl(url.toString());
    }
}
