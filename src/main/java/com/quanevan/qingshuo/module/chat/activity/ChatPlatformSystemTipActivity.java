/*
 * Shows platform system notices loaded once by the presenter, and sends a tap to a detail page
 * chosen by the notice's type and account type. Loading and display follow the same pattern as the
 * order-tip screen. The spinner is switched on by hand with pull-to-refresh disabled, a strategy
 * reports clicks back here, and showData ends the load.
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
import com.quanevan.qingshuo.module.chat.contract.ChatPlatformSystemTipContract;
import com.quanevan.qingshuo.module.chat.presenter.ChatPlatformSystemTipPresenterImpl;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class ChatPlatformSystemTipActivity extends MVPActivity<ChatPlatformSystemTipPresenterImpl> implements ChatPlatformSystemTipContract.View, Strategy.OnItemEntryClickListener<PushCustomContentBean>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    private ChatPlatformSystemTipStrategy strategy;
    private FasterAdapter<PushCustomContentBean> adapter;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        strategy = new ChatPlatformSystemTipStrategy();
        // Taps on rows reach onItemClick through this listener.
        strategy.setOnContainerClickListener(this);
        // The empty view stays off until the first data arrives, so the page is not shown as empty
        // while loading.
        adapter = new FasterAdapter.Builder<PushCustomContentBean>().loadMoreEnabled(false).emptyEnabled(false).emptyView(new EmptyLayout(this)).build();
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(adapter);

        // Pull-to-refresh is disabled; setRefreshing below only shows the load spinner, and
        // onRefresh is empty.
        swipeLayout.setEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        mPresenter.initData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_chat_platform_system_tip;
    }

    @Override
    public void onItemClick(PushCustomContentBean bean) {
        // Type 20 opens a profile and type 21 opens a dynamic; every other type ignores the tap.
        switch (bean.getType()) {
            case 20:
                // Within type 20, the account type picks the profile page: 1 a mentor, 2 an anchor
                // H5 page, 3 a user H5 page. For example, type 20 with account type 2 opens
                // AnchorDetailH5Activity for that user id, while account type 4 does nothing.
                switch (bean.getAccountType()) {
                    case 1:
                        // The mentor page receives the user id as a string and null as its second
                        // argument.
                        MentorDetailActivity.launch(ChatPlatformSystemTipActivity.this, null, String.valueOf(bean.getUserId()));
                        break;
                    case 2:
                        AnchorDetailH5Activity.startSelf(ChatPlatformSystemTipActivity.this, bean.getUserId());
                        break;
                    case 3:
                        UserDetailH5Activity.start(ChatPlatformSystemTipActivity.this, bean.getUserId());
                        break;
                }
                break;
            case 21:
                DynamicDetailActivity.launch(ChatPlatformSystemTipActivity.this, bean.getDynamicId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(@Nullable List<PushCustomContentBean> list) {
        swipeLayout.setRefreshing(false);
        RecyclerUtils.processRefresh(list, strategy, adapter);
        // The empty view is enabled only now, so an empty result shows the empty layout.
        adapter.setEmptyEnabled(true);
        recyclerContent.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onRefresh() {

    }

}
