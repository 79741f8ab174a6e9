/*
 * Screen listing the user's withdrawal records above an animated total. initViews builds a
 * RecyclerAdapter with error, empty and load-more layouts, registers this activity as its load
 * listener and asks the presenter for data through releaseData. Results come back through the
 * refresh and load-more callbacks, which pass each list to RecyclerUtils together with pageState
 * and historyAdapter. Reaching the end of the list calls onLoadMore, which requests more through
 * initData. showWithdrawTotal counts the total up from zero with a ValueAnimator, and onDestroy
 * cancels that animator.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.presenter.WithdrawHistoryPresenter;
import app.util.FormatUtils;
import app.util.StatusBarUtils;
import app.exchange.WithdrawHistoryAdapter;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.List;

import mine.contract.WithdrawHistory;

/**
 * 提现记录
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WithdrawHistoryActivity extends MVPActivity<WithdrawHistoryPresenter> implements WithdrawHistory.WithdrawHistoryView, RecyclerAdapter.OnLoadListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.total_withdraw_price)
    AppCompatTextView totalWithdrawPrice;

    // Created in initViews and passed with historyAdapter to every RecyclerUtils call.
    public WithdrawHistoryAdapter pageState;
    public RecyclerAdapter<WithdrawHistoryBean.HistoryBean> historyAdapter;

    // The current count-up animation, kept so it can be cancelled when a new total arrives or the
    // activity is destroyed.
    public ValueAnimator totalPriceAnimator;

    //以下是重写的方法

    private void updateTotalPrice(double price, ValueAnimator animation) {

        // The animator runs from 0 to 1, so the text shows that fraction of the total: for price
        // 200 at value 0.25 it shows 50, formatted to two decimals.
        float value = (float) animation.getAnimatedValue();
        totalWithdrawPrice.setText("¥ " + FormatUtils.formatTwoDecimals(price * value));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    public void initViews(Bundle bundle) {
        StatusBarUtils.setStatusBar(this, true);

        pageState = new WithdrawHistoryAdapter();

        historyAdapter = new RecyclerAdapter.Builder<WithdrawHistoryBean.HistoryBean>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadListener(this)
                .build();

        // Tells RecyclerView that its own size does not depend on its items, so item changes need
        // not relayout the list itself.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(historyAdapter);

        presenter.releaseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops update callbacks from writing to the text view after the activity is destroyed.
        if (totalPriceAnimator != null) {
            totalPriceAnimator.cancel();
        }
    }

    //以下是接口方法


    @Override
    public void showWithdrawTotal(double price) {
        //更新提现总额
        if (totalPriceAnimator != null) {
            // Cancelling the previous run keeps two animators from writing to the same text view.
            totalPriceAnimator.cancel();
        }

        totalPriceAnimator = ValueAnimator.ofFloat(0, 1);
        // The duration comes from the withdraw_anim integer resource and is read in milliseconds.
        totalPriceAnimator.setDuration(getResources().getInteger(R.integer.withdraw_anim));

        totalPriceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        totalPriceAnimator.addUpdateListener(animation -> updateTotalPrice(price, animation));
        totalPriceAnimator.start();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<WithdrawHistoryBean.HistoryBean> dataList) {
        RecyclerUtils.setData(dataList, pageState, historyAdapter);
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable error) {
        // Switches the adapter to the network-error layout set in initViews.
        historyAdapter.showError();
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<WithdrawHistoryBean.HistoryBean> dataList) {
        RecyclerUtils.refreshData(dataList, pageState, historyAdapter);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable error) {
        // Puts the load-more footer into its failed state.
        historyAdapter.setLoadMoreFailed(true);
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onLoadMore() {
        // More pages are requested through initData, while the first load in initViews uses
        // releaseData.
        presenter.initData();
    }

}
