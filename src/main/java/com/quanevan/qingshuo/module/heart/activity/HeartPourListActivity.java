/*
 * Shows the heart pour room list on a refresh layout. The presenter does the paging and answers
 * through the View callbacks: refresh results replace the list through
 * RecyclerUtils.processRefresh, and load results are appended through processLoad. Each callback
 * also ends the refresh or load-more animation. On start, the first page and the coupon info are
 * requested together, and a non-empty coupon list opens a claim dialog.
 */
package com.quanevan.qingshuo.module.heart.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.heart.adapter.HeartPourListStrategy;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.module.heart.contact.HeartPourListContact;
import com.quanevan.qingshuo.module.heart.presenter.HeartPourListPresenter;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.dialog.GetCouponDialog;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart pour rooms, ten a page: a pull-down reloads page 1, a pull-up appends the next page;
 * tapping a room opens its info page, tapping its mentor the mentor's page. Coupons on offer show
 * in the claim dialog.
 */
public class HeartPourListActivity extends MVPActivity<HeartPourListPresenter> implements HeartPourListContact.View,
        OnRefreshListener, OnLoadMoreListener {

    private FasterAdapter<HeartPourBean> adapter;
    /**
     * Passed with each page to RecyclerUtils; it carries the mentor-click handler set in
     * initViews.
     */
    private HeartPourListStrategy strategy;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_live_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        strategy = new HeartPourListStrategy();
        // The mentor's user id is passed as a string, with null as the second argument.
        strategy.setOnMentorDetailOnClick(bean -> MentorDetailActivity.launch(this, null, String.valueOf(bean.getMentorUserId())));
        // The click lambda reads the adapter field only when tapped, by which time the assignment
        // has finished, so the position maps to that list item.
        adapter = new FasterAdapter.Builder<HeartPourBean>()
                .itemClickListener((a, view, position) -> HeartPourInfoActivity.start(this, adapter.getListItem(position)))
                .build();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-up loading stays off until the list fills the screen, so a short first page cannot
        // trigger a load.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // First page and coupon info are requested together. Their results arrive separately
        // through onRefreshSuccess and loadCouponInfo.
        presenter.pullToRefresh();
        presenter.getCouponInfo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        presenter.pullToRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        presenter.pullToLoad();
    }

    @Override
    public void onRefreshSuccess(List<HeartPourBean> data) {
        refreshLayout.finishRefresh();
        RecyclerUtils.processRefresh(data, strategy, adapter);
    }

    @Override
    public void onRefreshFailure(Throwable e) {
        // Passing false ends the animation as failed and leaves the current list unchanged.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadSuccess(List<HeartPourBean> data) {
        RecyclerUtils.processLoad(data, strategy, adapter);
        // A null or empty page ends paging: the footer shows no more data instead of offering
        // another load.
        if (data == null || data.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadFailure(Throwable e) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void loadCouponInfo(List<? extends CouponItem> bean) {
        // A null or empty list shows nothing. Otherwise the items are copied into a new ArrayList
        // for the dialog.
        if (bean != null && !bean.isEmpty()) {
            new GetCouponDialog(this, new ArrayList<>(bean)).show();
        }
    }
}
