/*
 * Searches the user's fans as they type and lists the matches page by page. initView hands the
 * search box's text stream to the presenter. The presenter answers through showFans for a fresh
 * result and through appendFans for further pages. Reaching the end of the list calls onLoadMore,
 * which asks for the next page using the current text, and onFansEnd marks that no more pages
 * remain. Tapping a row opens a mentor, anchor or user detail screen depending on the row's type,
 * clearing the box empties the list, and cancelling the search closes the screen.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.FansSearchPresenter;
import app.exchange.FansListAdapter;
import app.util.DensityUtil;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import mine.contract.FansPage;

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
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TabSearchView;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchFansActivity extends MVPActivity<FansSearchPresenter> implements FansPage.FansPageView,
        RecyclerAdapter.OnLoadMoreListener,
        RecyclerAdapter.OnItemClickListener,
        TabSearchView.TabSearchListener {

    @BindView(R.id.tab_search_view)
    TabSearchView tabSearchView;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public FansListAdapter fansHelper;
    public RecyclerAdapter<MineFansListBean.FansInfo> fansAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_follow_fans;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is off, so the swipe layout here only shows or hides its spinner.
        swipeLayout.setEnabled(false);
        // Must run before any results can arrive, since searches are driven from this stream.
        presenter.searchFans(tabSearchView.getEditObservable());
        tabSearchView.setOnTabSearchListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        fansHelper = new FansListAdapter(false);
        // The empty view is attached but switched off.
        fansAdapter = new RecyclerAdapter.Builder<MineFansListBean.FansInfo>()
                .setEmptyView(new EmptyLayout(this))
                .setEmptyEnabled(false)
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(fansAdapter);

    }

    @Override
    public void showFans(@Nullable List<MineFansListBean.FansInfo> list) {
        swipeLayout.setRefreshing(false);
        // A new result set turns load-more back on after an earlier onFansEnd switched it off.
        fansAdapter.setLoadMoreEnabled(true);
        RecyclerUtils.refreshData(list, fansHelper, fansAdapter);
    }

    @Override
    public void appendFans(@Nullable List<MineFansListBean.FansInfo> list) {
        // Used for later pages, while showFans handles the first page of a search.
        RecyclerUtils.setData(list, fansHelper, fansAdapter);
    }

    @Override
    public void onFansEnd() {
        swipeLayout.setRefreshing(true);
        // Load-more stays off until the next showFans turns it on again.
        fansAdapter.setLoadMoreEnabled(false);
        fansAdapter.setLoading(true);
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        MineFansListBean.FansInfo info = fansAdapter.getItem(position);
        // 1 opens the mentor detail with the id converted to a string, 2 opens the anchor detail
        // and 3 opens the user detail. Any other value does nothing.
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
        // Uses the text currently in the box, so the next page belongs to the search on screen.
        presenter.loadFans(tabSearchView.getEditTextString());
    }

    @Override
    public void onSearchCancelled() {
        finish();
    }

    @Override
    public void onSearchCleared() {
        // Empties the list when the search text is cleared.
        fansAdapter.clear();
    }

    @Override
    public void showTip(String tip) {
        super.showTip(tip);
        // Stops the spinner whenever a tip is shown, so the spinner does not stay visible behind
        // the message.
        swipeLayout.setRefreshing(false);
    }

}
