/*
 * Mentor search screen that swaps between two lists in one place: saved search history, shown
 * while the box is cleared, and paged search results under a refresh layout used only as a
 * spinner. The presenter is given the search box's text observable and reports back through the
 * contract. startSearchLoading switches to results, showSearchResult fills the first page, and
 * showNextSearchResult appends later pages. The history list is fetched from the presenter on
 * start and each time the search is cleared.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.discover.adapter.DiscoverPageStrategy;
import com.quanevan.qingshuo.module.discover.adapter.DiscoverSearchHistoryStrategy;
import com.quanevan.qingshuo.module.discover.bean.MentorBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverSearchContract;
import com.quanevan.qingshuo.module.discover.presenter.DiscoverSearchPresenterImpl;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TabSearchView;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

/**
 * 搜索页面
 */
public class DiscoverSearchActivity extends MVPActivity<DiscoverSearchPresenterImpl> implements DiscoverSearchContract.View, DiscoverPageStrategy.OnItemClickListener, Strategy.OnItemEntryClickListener<Long>, FasterAdapter.OnItemClickListener, TabSearchView.TabSearchListener, FasterAdapter.OnLoadListener {

    @BindView(R.id.swipeLayout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;

    private FasterAdapter<DiscoverSearchHistory> historyAdapter;
    private FasterAdapter<MentorBean> contentAdapter;
    private DiscoverSearchHistoryStrategy searchHistoryStrategy;
    private DiscoverPageStrategy discoverPageStrategy;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        swipeLayout.setEnabled(false);// 关闭下拉刷新, 只用作加载指示
        // This class never asks for the first page of a search itself; it only passes the text
        // stream here, and onLoad asks for further pages.
        mPresenter.generateEditObservable(tabSearchView.getEditObservable());
        tabSearchView.setOnTabSearchListener(this);
        recyclerHistory.setHasFixedSize(true);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.addItemDecoration(new LinearDecoration.Builder()
                .dividerBgColor(0xFFFFFFFF)
                .dividerColor(ContextCompat.getColor(this, R.color.dark_eaeaea))
                .bottomDivider(DensityUtil.DP_THIN)
                .bottomDividerPaddingLeft(DensityUtil.DP_12)
                .build());

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder().bottomDivider(DensityUtil.DP_8).dividerColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0)).build());

        searchHistoryStrategy = new DiscoverSearchHistoryStrategy();
        discoverPageStrategy = new DiscoverPageStrategy();
        // The history strategy reports deletions to onItemClick(Long), and the result strategy
        // reports avatar and chat taps to onAvatarClick and onChatClick.
        searchHistoryStrategy.setOnDeleteListener(this);
        discoverPageStrategy.setOnItemClickListener(this);
        historyAdapter = new FasterAdapter.Builder<DiscoverSearchHistory>()
                .itemClickListener(this)
                .loadMoreEnabled(false)
                .emptyEnabled(false)
                .build();
        // Only the results list pages; its empty view stays off until showSearchResult so no empty
        // state flashes while a search runs.
        contentAdapter = new FasterAdapter.Builder<MentorBean>()
                .itemClickListener(this)
                .loadMoreView(new LoadMoreLayout(this))
                .loadListener(this)
                .emptyView(new EmptyLayout(this))
                .emptyEnabled(false)
                .build();

        recyclerHistory.setAdapter(historyAdapter);
        recyclerContent.setAdapter(contentAdapter);

        mPresenter.loadSearchHistorySnap();
    }

    @Override
    public void startSearchLoading() {
        swipeLayout.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(true);

        // History hides as soon as a search starts; onSearchCleared is the only place that brings
        // it back.
        recyclerHistory.setVisibility(View.GONE);

        // Old results are dropped and the empty view disabled again so a new search starts from a
        // blank list.
        contentAdapter.clear(true);
        contentAdapter.setEmptyEnabled(false);
    }

    @Override
    public void showSearchHistorySnap(List<DiscoverSearchHistory> dataList) {
        RecyclerUtils.processRefresh(dataList, searchHistoryStrategy, historyAdapter);
    }

    @Override
    public void showSearchResult(@Nullable List<MentorBean> mentorList) {
        swipeLayout.setRefreshing(false);
        // Enabled before filling so a null or empty result shows the empty view.
        contentAdapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(mentorList, discoverPageStrategy, contentAdapter);
    }

    @Override
    public void showNextSearchResult(@Nullable List<MentorBean> mentorList) {
        // Appends the next page; the refresh spinner is not touched here.
        RecyclerUtils.processLoad(mentorList, discoverPageStrategy, contentAdapter);
    }

    @Override
    public void onAvatarClick(MentorBean data) {
        MentorDetailH5Activity.startSelf(this, data.getUserId());
    }

    @Override
    public void onChatClick(MentorBean data) {
        // The chat screen takes the user id after MessageUtils.encodeId, not the raw id.
        FaceMentorChatActivity.startChat(this, MessageUtils.encodeId(data.getUserId()));
    }

    /**
     * Delete callback from the history strategy, not a row tap: the presenter deletes the stored
     * entry, and the matching rows are removed from the adapter at once rather than reloaded.
     */
    @Override
    public void onItemClick(Long id) {
        mPresenter.deleteSearchHistory(id);
        historyAdapter.removeIf(new CollectionUtils.Predicate<DiscoverSearchHistory>() {
            @Override
            public boolean process(DiscoverSearchHistory item) {
                // Compared with equals because the ids are boxed Long; == would compare
                // references.
                return item.getId().equals(id);
            }
        });
    }

    @Override
    public void onItemClick(FasterAdapter fasterAdapter, View childView, int position) {
        // Tapping a history row puts its keywords into the search box; tapping a result opens that
        // mentor's detail page.
        if (fasterAdapter == historyAdapter) {
            tabSearchView.setEditText(historyAdapter.getListItem(position).getKeywords());
        } else if (fasterAdapter == contentAdapter) {
            MentorDetailH5Activity.startSelf(this, contentAdapter.getListItem(position).getUserId());
        }
    }

    @Override
    public void onSearchCleared() {
        // Back to history: results hide and the history snapshot is fetched anew.
        swipeLayout.setVisibility(View.GONE);
        recyclerHistory.setVisibility(View.VISIBLE);
        mPresenter.loadSearchHistorySnap();
    }

    @Override
    public void onSearchCancelled() {
        finish();
    }

    @Override
    public void onLoad() {
        // The next page is requested with the box's current text, so editing the text between
        // pages changes what is loaded.
        mPresenter.loadNextSearch(tabSearchView.getEditTextString());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_discover_search;
    }
}
