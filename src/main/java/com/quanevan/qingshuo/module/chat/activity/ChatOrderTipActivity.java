/*
 * Shows a single list of order notices, which the presenter loads once when the screen opens;
 * tapping an entry opens that order's detail page. The swipe layout serves only as a loading
 * spinner. Pull-to-refresh is disabled and onRefresh does nothing, so showData is the one place
 * where loading ends and items appear.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.module.chat.adapter.ChatPlatformSystemTipStrategy;
import com.quanevan.qingshuo.module.chat.contract.ChatOrderTipContract;
import com.quanevan.qingshuo.module.chat.presenter.ChatOrderTipPresenterImpl;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class ChatOrderTipActivity extends MVPActivity<ChatOrderTipPresenterImpl> implements ChatOrderTipContract.View, SwipeRefreshLayout.OnRefreshListener, Strategy.OnItemEntryClickListener<PushCustomContentBean> {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    /**
     * Reuses the item strategy from the platform system-tip screen, with this activity as its
     * click listener.
     */
    private ChatPlatformSystemTipStrategy strategy;
    private FasterAdapter<PushCustomContentBean> adapter;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        strategy = new ChatPlatformSystemTipStrategy();
        strategy.setOnContainerClickListener(this);
        // The empty view starts disabled so it does not flash while the first load is still
        // running.
        adapter = new FasterAdapter.Builder<PushCustomContentBean>().loadMoreEnabled(false).emptyEnabled(false).emptyView(new EmptyLayout(this)).build();
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(adapter);
        swipeLayout.setEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        // The spinner is shown by hand because the layout's own pull gesture is disabled.
        swipeLayout.setRefreshing(true);
        mPresenter.initData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_chat_order_tip;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(PushCustomContentBean bean) {
        // The bean id is passed on as a string order id.
        MentorServiceOrderDetailActivity.start(ChatOrderTipActivity.this, String.valueOf(bean.getId()));
    }

    @Override
    public void showData(@Nullable List<PushCustomContentBean> list) {
        swipeLayout.setRefreshing(false);
        RecyclerUtils.processRefresh(list, strategy, adapter);
        // The empty layout is allowed only after the first result arrives, so an empty list shows
        // it from this point on.
        adapter.setEmptyEnabled(true);
        // Moves the list to its final row after each load.
        recyclerContent.scrollToPosition(adapter.getItemCount() - 1);
    }

}
