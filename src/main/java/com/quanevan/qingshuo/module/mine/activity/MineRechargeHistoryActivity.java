package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.RechargeHistoryPresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import decoration.RecyclerUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.exchange.RechargeHistoryAdapter;

import androidx.core.content.ContextCompat;

import mine.contract.RechargeHistory;

/**
 * Recharge history list inside a SmartRefreshLayout. The activity is the view for
 * RechargeHistoryPresenter and registers itself with the layout as both OnRefreshListener and OnLoadMoreListener.
 */
@SuppressLint("NonConstantResourceId")
public class MineRechargeHistoryActivity extends MVPActivity<RechargeHistoryPresenter> implements RechargeHistory.RechargeHistoryView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    public RechargeHistoryAdapter historyPresenter;
    public RecyclerAdapter<RechargeHistoryBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_recharge_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0));
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // The activity is handed to setOnRefreshListener and setOnLoadMoreListener so the layout calls back onLoadMore and onRefresh on it.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // historyPresenter is passed to RecyclerUtils with each result list, so it must exist
        // before the first result arrives.
        historyPresenter = new RechargeHistoryAdapter();
        adapter = new RecyclerAdapter.Builder<RechargeHistoryBean>()
                .setNetErrorLayout(ImageTextLayout.createNetErrorLayout(this))
                .setEmptyLayout(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_recharge_consume_null)
                        .setContentRes(R.string.mine_recharge_history_null))
                .build();
        recyclerContent.setAdapter(adapter);

        // The first request is made after the adapter is attached. The layout flags below are set
        // after this request.
        presenter.releaseData();
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.initData();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.releaseData();
    }

    @Override
    public void onLoadComplete() {
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable throwable) {
        // The layout is notified with finishLoadMore(false) before the adapter switches to its failed state.
        swipeLayout.finishLoadMore(false);
        adapter.setRefreshFailed();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<RechargeHistoryBean> list) {
        RecyclerUtils.setData(list, historyPresenter, adapter);
        // A null or empty first page leads to finishLoadMoreWithNoMoreData(), any data to finishLoadMore(). The list itself is set in
        // both cases.
        if (list == null || list.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable throwable) {
        // releaseData's failure, the pull-down's, is reported to the layout with finishRefresh(false) and
        // also shown by the adapter.
        swipeLayout.finishRefresh(false);
        adapter.setLoadMoreFailed(true);

    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<RechargeHistoryBean> list) {
        // The layout gets finishRefresh() before the new page is appended.
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(list, historyPresenter, adapter);
    }
}
