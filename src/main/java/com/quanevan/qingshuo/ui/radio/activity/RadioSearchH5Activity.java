/*
 * Shows a search screen whose results come from a web page. Before any search it lists saved
 * history entries and hotwords in two recycler lists; once a keyword is searched it swaps in a web
 * view loaded with the search URL. Keywords come from the search bar, a history row or a hotword
 * chip, and every one goes through search. That method prepares the web view, optionally asks the
 * presenter to record the keyword, loads the page and echoes the keyword into the bar. The page
 * talks back through three bridge handlers, and follow changes arriving on the event bus are
 * pushed into the page by script.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAlbumH5Bean;
import com.quanevan.qingshuo.module.bean.RadioAnchorDetailH5Bean;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import app.media.presenter.RadioSearchPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TabSearchView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import app.audio.adapter.SearchHistoryAdapter;
import app.audio.adapter.SearchHotwordsAdapter;
import app.config.KeyName;
import contract.HotwordsContract;
import decoration.DividerItemDecoration;
import event.FollowSwitchEvent;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for both adapters and as the per-row callback of the history item
 * factory, which passes back a Long id.
 */
public class RadioSearchH5Activity extends MVPActivity<RadioSearchPresenter> implements HotwordsContract.View2,
        RecyclerAdapter.OnItemClickListener, ItemProvider.ItemProviderCallback<Long> {

    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.recycler_hotwords)
    RecyclerView recyclerHotwords;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.viewstub)
    ViewStub viewstub;

    private RecyclerAdapter<KeyName> historyAdapter;
    private RecyclerAdapter<RadioSearchHotwordsBean> hotwordsAdapter;
    private SearchHistoryAdapter historyItemFactory;
    private SearchHotwordsAdapter hotwordsItemFactory;
    /**
     * Stays null until the first search inflates the view stub, so code that touches the web view
     * either checks it or runs after initWebHandlers.
     */
    private CommonH5Layout h5Layout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_search_h5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabSearchView.setOnTabSearchListener(new TabSearchView.OnTabSearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword, true);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        recyclerHistory.setHasFixedSize(true);
        recyclerHotwords.setHasFixedSize(true);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        // Hotwords flow left to right and wrap like tags under the flexbox layout, while history
        // rows stack in one column with a 1dp divider inset 12dp from the left.
        recyclerHotwords.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerHistory.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtils.dp2px(1.0f))
                .setBottomInsetLeft(DensityUtils.dp2px(12.0f))
                .build());

        hotwordsItemFactory = new SearchHotwordsAdapter();
        hotwordsAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<RadioSearchHotwordsBean>()
                .onItemClickListener(this)
                .build();
        recyclerHotwords.setAdapter(hotwordsAdapter);

        historyItemFactory = new SearchHistoryAdapter();
        historyItemFactory.setListener(this);
        // The history adapter is built here but only attached to its list in showAlbums, once a
        // non-empty list arrives.
        historyAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<KeyName>()
                .onItemClickListener(this)
                .build();

        presenter.loadAlbums();
        presenter.loadTracks();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "user_follow_switch":
                FollowSwitchEvent followEvent = (FollowSwitchEvent) event.getData();
                // Locale.ROOT keeps the digits ASCII whatever the device language; for user 42 who
                // is now followed this yields {"userId":42,"hasFollowed":1}, which is passed to
                // the page's refreshFollow function.
                String js = String.format(Locale.ROOT, "{\"userId\":%d,\"hasFollowed\":%d}",
                        followEvent.getUserId(),
                        followEvent.isFollowed() ? 1 : 0);
                // Let the H5 page refresh the follow state of that user
                if (h5Layout != null) {
                    h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + js + ")");
                }
                break;
        }
    }

    /**
     * Order matters: initWebHandlers must run first because loadUrl dereferences h5Layout, which
     * that method creates on the first call. saveHistory is false for a history tap, so a keyword
     * already in the list is not recorded again.
     */
    private void search(String keyword, boolean saveHistory) {
        initWebHandlers();
        if (saveHistory) {
            presenter.search(keyword);
        }
        loadUrl(keyword);
        tabSearchView.setEditText(keyword);
    }

    private void loadUrl(String keyword) {
        // For keyword "a b" and token "t" this ends in program/search?keywords=a%20b&token=t.
        // Uri.encode percent-encodes the keyword, the token is appended as is, and the token
        // parameter is left off when App.token is null or empty.
        StringBuilder url = new StringBuilder("https://api.app.example/program/search");
        url.append("?");
        url.append("keywords=");
        url.append(Uri.encode(keyword));
        if (!TextUtils.isEmpty(App.token)) {
            url.append("&");
            url.append("token");
            url.append("=");
            url.append(App.token);
        }
        h5Layout.getWebview().loadUrl(url.toString());
    }

    /**
     * Replaces the history list with the H5 result page on first use and
     * registers the JS bridge handlers the page calls.
     */
    private void initWebHandlers() {
        // A view stub can be inflated only once, so the null check makes the swap happen a single
        // time; history is hidden and stays hidden for the rest of the activity.
        if (h5Layout == null) {
            historyLayout.setVisibility(View.GONE);
            h5Layout = (CommonH5Layout) viewstub.inflate();
        }
        // Handlers are registered again on every search; each receives the page's JSON string and
        // leaves the callback unused.
        h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_搜索_关注", "follow", data);
                ActionFollowClickH5Bean actionBean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
                // A flag of 1 means follow; any other value is passed as unfollow.
                presenter.setFollowed(actionBean.getUserId(), actionBean.getFlag() == 1);
            }
        });
        h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_搜索_点击专辑", "programDetail", data);
                RadioAlbumH5Bean albumBean = new Gson().fromJson(data, RadioAlbumH5Bean.class);
                ChatNavigator.openRadioAlbum(RadioSearchH5Activity.this, albumBean.getProgramId());
            }
        });
        h5Layout.getWebview().registerHandler("info", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.d("Radio", "电台_搜索_主播详情", "info", data);
                RadioAnchorDetailH5Bean anchorBean = new Gson().fromJson(data, RadioAnchorDetailH5Bean.class);
                ChatNavigator.openAnchorDetail(RadioSearchH5Activity.this, anchorBean.getUserId(), null);
            }
        });
    }

    @Override
    public void showAlbums(List<KeyName> history) {
        // An empty list is ignored, so the previous rows remain, or no adapter at all if none was
        // attached yet.
        if (!history.isEmpty()) {
            historyAdapter.setItems(RecyclerAdapter.toItems(history, historyItemFactory));
            recyclerHistory.setAdapter(historyAdapter);
        }
    }

    @Override
    public void showTracks(List<KeyName> history) {
        // Takes the same path as showAlbums, so both results fill the one history list.
        showAlbums(history);
    }

    @Override
    public void showHotwords(List<RadioSearchHotwordsBean> hotwords) {
        hotwordsAdapter.setItems(RecyclerAdapter.toItems(hotwords, hotwordsItemFactory));
    }

    @Override
    public void showCount(final long historyId) {
        // Drops every history row whose key equals the given id, leaving the list unchanged if
        // none match.
        historyAdapter.removeItems(new RecyclerAdapter.ItemFilter<KeyName>() {
            @Override
            public boolean filter(KeyName item) {
                return item.getKey() == historyId;
            }
        });
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // The two adapters are told apart by identity.
        if (adapter == historyAdapter) {
            search(historyAdapter.getItem(position).getName(), false);
        } else if (adapter == hotwordsAdapter) {
            // Hotword searches are saved to history, while history taps are not.
            search(hotwordsAdapter.getItem(position).getKeywords(), true);
        }
    }

    public void deleteHistory(Long id) {
        // The id reported by a history row is handed to the presenter's loadHotwords unchanged.
        presenter.loadHotwords(id);
    }

    @Override
    public void accept(Long id) {
        // Called by the history item factory with a row's id and forwarded to deleteHistory.
        deleteHistory(id);
    }

}
