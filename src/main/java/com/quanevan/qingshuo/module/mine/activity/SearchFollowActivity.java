/*
 * Searches the accounts the user follows and lists the matches page by page. initView gives the
 * presenter the search box's text stream. Results come back through showFollows for a new search
 * and through appendFollows for each further page, and onFollowsEnd marks the last page.
 * onLoadMore asks for the next page with the text currently typed. A tapped row opens a mentor,
 * anchor or user detail screen based on its type. Clearing the box empties the list, and
 * cancelling the search finishes the activity.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.FollowListPresenter2;
import app.exchange.FollowListAdapter;
import app.util.DensityUtil;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import mine.contract.FollowPage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TabSearchView;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchFollowActivity extends MVPActivity<FollowListPresenter2> implements FollowPage.FollowPageView, RecyclerAdapter.OnLoadMoreListener, RecyclerAdapter.OnItemClickListener, TabSearchView.TabSearchListener {

    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public FollowListAdapter followHelper;
    public RecyclerAdapter<MineFollowListBean.FollowInfo> followAdapter;

    @Override
    public int getLayoutId() {
        // Shares its layout with the fans search screen, so both rely on the same three view ids.
        return R.layout.activity_common_search_follow_fans;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The swipe layout is used only for its spinner, and pull-to-refresh is disabled.
        swipeLayout.setEnabled(false);
        // Sets up the search stream before any result can reach the view methods below.
        presenter.searchFollows(tabSearchView.getEditObservable());
        tabSearchView.setOnTabSearchListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        followHelper = new FollowListAdapter(false);
        // An empty view is attached but disabled, and rows are clicked through this activity's
        // onItemClick.
        followAdapter = new RecyclerAdapter.Builder<MineFollowListBean.FollowInfo>()
                .setEmptyView(new EmptyLayout(this))
                .setEmptyEnabled(false)
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(followAdapter);
    }

    @Override
    public void showFollows(@Nullable List<MineFollowListBean.FollowInfo> list) {
        swipeLayout.setRefreshing(false);
        // Re-enables load-more, which onFollowsEnd may have turned off during a previous search.
        followAdapter.setLoadMoreEnabled(true);
        RecyclerUtils.refreshData(list, followHelper, followAdapter);
    }

    @Override
    public void appendFollows(@Nullable List<MineFollowListBean.FollowInfo> list) {
        // Handles later pages, while showFollows handles the first page of a search.
        RecyclerUtils.setData(list, followHelper, followAdapter);
    }

    @Override
    public void onFollowsEnd() {
        swipeLayout.setRefreshing(true);
        // Load-more remains off until the next showFollows.
        followAdapter.setLoadMoreEnabled(false);
        followAdapter.setLoading(true);
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        MineFollowListBean.FollowInfo info = followAdapter.getItem(position);
        // 1 opens the mentor detail with the id converted to a string, 2 opens the anchor detail
        // and 3 opens the user detail. Other values leave the tap unhandled.
        switch (info.getIsMentorAnchor()) {
            case 1:
                MentorDetailActivity.launch(this, null, "" + info.getUserId());
                break;
            case 2:
                AnchorDetailH5Activity.start(this, info.getUserId());
                break;
            case 3:
                //用户详情
                UserDetailH5Activity.start(this, info.getUserId());
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Pages are requested with whatever text is in the box at that moment.
        presenter.loadFollows(tabSearchView.getEditTextString());
    }

    @Override
    public void onSearchCancelled() {
        finish();
    }

    @Override
    public void onSearchCleared() {
        // Clearing the search text removes every row from the list.
        followAdapter.clear();
    }

    @Override
    public void showTip(String tip) {
        super.showTip(tip);
        // Hides the spinner whenever a tip is shown.
        swipeLayout.setRefreshing(false);
    }

}
