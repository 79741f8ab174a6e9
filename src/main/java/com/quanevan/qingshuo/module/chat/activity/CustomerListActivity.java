/*
 * Shows a scrolling list of CustomerBean entries that the presenter loads, and opens a chat with
 * the entry the user taps. The presenter reports back through the CustomerListView callbacks. Each
 * result page goes to RecyclerUtils along with both adapters. The two failure callbacks put the
 * adapter into its error or load-more-failed state. initView must run before any callback, because
 * it creates dataHolder and adapter and then asks the presenter for the first page.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.adapter.CustomerListAdapter;

import butterknife.BindView;

import app.chat.OperatorListPresenter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.contract3.CustomerListContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.DensityUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@SuppressLint("NonConstantResourceId")
public class CustomerListActivity extends MVPActivity<OperatorListPresenter> implements CustomerListContract.CustomerListView, OnRefreshLoadMoreListener, RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Created in initView and passed with adapter to every RecyclerUtils call, so it is null until
     * initView has run.
     */
    public CustomerListAdapter dataHolder;
    /**
     * The adapter attached to recyclerContent; item clicks, the empty and error layouts and the
     * load-more state all go through it.
     */
    public RecyclerAdapter<CustomerBean> adapter;

    /**
     * Opens CustomerAndFinanceActivity from the given activity with a right-to-left slide; the
     * caller decides whether to finish itself afterwards.
     */
    public static void startCustomerAndFinance(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerAndFinanceActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable e) {
        // Reports the failed extra page to the adapter; rows already shown are not touched here.
        adapter.loadMoreFail();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<CustomerBean> beans) {
        // A refresh hands the whole list to setData, while a load-more page goes to refreshData.
        RecyclerUtils.setData(beans,dataHolder,adapter);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<CustomerBean> beans) {
        adapter.loadMoreComplete(true);
        RecyclerUtils.refreshData(beans,dataHolder,adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Calls initData, while onRefresh and initView call releaseData.
        presenter.initData();
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view,int position) {
        // position indexes this.adapter, the field, because the adapter parameter shadows it; the
        // bean's username becomes the chat id and its nickname the title.
        CustomerBean bean = this.adapter.getItem(position);
        FaceCustomChatActivity.startChat(this,bean.getUsername(),bean.getNickname(),2); //2-从全部客服列表进入聊天页
        // The list closes once the chat starts, so backing out of the chat does not return here.
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.releaseData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a 0.5 dp bottom divider, inset 10 dp from the left, drawn with the two
        // colours given to setStartColor and setColor.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(10.0F))
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .build());
        dataHolder = new CustomerListAdapter();
        // The adapter's own refresh and load-more are switched off; empty data shows EmptyLayout
        // and showError shows the network error layout.
        adapter = new RecyclerAdapter.Builder<CustomerBean>().setEmptyLayout(new EmptyLayout(this))
                .setRefreshEnabled(false).setLoadMoreEnabled(false).setErrorLayout(ImageTextLayout.createNetErrorLayout(this)).setOnItemClickListener(this).build();
        recyclerContent.setAdapter(adapter);
        // Starts the first load, using the same presenter call as onRefresh.
        presenter.releaseData();
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable e) {
        // Replaces the list with the error layout set in initView.
        adapter.showError();
    }
}
