/*
 * Shows the user's recharge history as a paged list with pull-to-refresh. Loading starts once from
 * initView and again on each swipe, and both go through presenter.pullToRefresh. The presenter
 * answers through startRefresh and then onRefreshSuccess or onRefreshFailure, and both of these
 * switch the spinner off before touching the adapter. Reaching the load-more footer calls
 * loadMore, which asks pullToLoad for the next page; the results come back in onLoadSuccess or
 * onLoadFailure.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import app.exchange.RechargeHistoryAdapter;
import com.quanevan.qingshuo.module.mine.contract.MineRechargeHistoryContract;
import com.quanevan.qingshuo.module.mine.presenter.MineRechargeHistoryPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class MineRechargeHistoryActivity extends MVPActivity<MineRechargeHistoryPresenterImpl>
        implements SwipeRefreshLayout.OnRefreshListener, MineRechargeHistoryContract.View, RecyclerAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private RecyclerAdapter<RechargeHistoryBean> adapter;
    /**
     * Row helper passed to RecyclerUtils for both refresh and append, so every page is bound the
     * same way.
     */
    private RechargeHistoryAdapter historyHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_recharge_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Same divider insets as the other lists in this package, but drawn white.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dpToPx(1f))
                .bottomDividerPaddingLeft(DensityUtils.dpToPx(12f)).bottomDividerPaddingRight(DensityUtils.dpToPx(12f))
                .dividerColor(Color.WHITE)
                .build());
        // A swipe calls onRefresh, which runs the same pullToRefresh as the first load.
        swipeLayout.setOnRefreshListener(this);

        historyHelper = new RechargeHistoryAdapter();
        // No item click listener is registered on this adapter, unlike the play-history and
        // download lists.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<RechargeHistoryBean>()
                .setHeader(new View(this))
                .setEmpty(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_recharge_consume_null)
                        .setContentRes(R.string.mine_recharge_history_null))
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // The first load starts only after the adapter is attached.
        presenter.pullToRefresh();
    }

    @Override
    public void startRefresh() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onRefreshSuccess(List<RechargeHistoryBean> histories) {
        // The spinner is stopped in both onRefreshSuccess and onRefreshFailure, so it does not
        // stay on after a refresh ends either way.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(histories, historyHelper, adapter);
    }

    @Override
    public void onRefreshFailure(Throwable e) {
        swipeLayout.setRefreshing(false);
        adapter.setRefreshFailed(true);
    }

    @Override
    public void onLoadSuccess(List<RechargeHistoryBean> histories) {
        // Load-more results go through setData with the same helper, while a refresh uses
        // refreshData.
        RecyclerUtils.setData(histories, historyHelper, adapter);
    }

    @Override
    public void onLoadFailure(Throwable e) {
        adapter.setLoadMoreFailed();
    }

    @Override
    public void onRefresh() {
        presenter.pullToRefresh();
    }

    @Override
    public void loadMore() {
        presenter.pullToLoad();
    }
}
