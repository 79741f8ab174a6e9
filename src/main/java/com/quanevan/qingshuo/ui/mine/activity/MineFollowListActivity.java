package com.quanevan.qingshuo.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.MentorFollowEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.ui.dialog.UnFollowConfirmDialog;
import app.exchange.FollowListAdapter;
import contract.FollowContract;
import com.quanevan.qingshuo.ui.mine.presenter.FollowPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerDecorations;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

/**
 * Lists the users this user follows, with pull-to-refresh, paging and an unfollow confirmation.
 * The count tip tracks removals.
 */
public class MineFollowListActivity extends MVPActivity<FollowPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, FollowListAdapter.OnUnfollowClickListener,
        FollowContract.FollowViewCallback, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tip)
    AppCompatTextView tip;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private FollowListAdapter followModel;
    private RecyclerAdapter<MineFollowListBean.FollowInfo> adapter;
    private UnFollowConfirmDialog unFollowDialog;
    /**
     * The count behind the tip text. It is kept here so removals can update the tip without a
     * reload.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_follow_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new RecyclerDecorations.DividerBuilder()
                .setDividerHeight(DensityUtils.dpToPx(1.0F))
                .setLeftMargin(DensityUtils.dpToPx(12.0F))
                .build());

        followModel = new FollowListAdapter();
        followModel.setOnUnfollowClickListener(this);
        // Besides the empty view and the load-more footer, this list has a header row.
        adapter = new RecyclerAdapter.Builder<MineFollowListBean.FollowInfo>()
                .setHeaderLayout(ImageTextLayout.createHeaderLayout(this))
                .setEmptyLayout(new ImageTextLayout(this)
                        .setImageResource(R.drawable.icon_follow_null)
                        .setTextResource(R.string.mine_follow_null))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnItemClickListener(this)
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // The first page loads as soon as the view is set up. Pull-to-refresh calls the same
        // method.
        presenter.refresh();
    }

    @Override
    public void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onRefreshSuccess(List<MineFollowListBean.FollowInfo> list) {
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(list, followModel, adapter);
    }

    @Override
    public void onRefreshFailed(Throwable t) {
        adapter.setRefreshError(true);
    }

    @Override
    public void onLoadMoreSuccess(List<MineFollowListBean.FollowInfo> list) {
        RecyclerUtils.appendData(list, followModel, adapter);
    }

    @Override
    public void onLoadMoreFailed(Throwable t) {
        adapter.setLoadMoreError();
    }

    @Override
    public void showFollowCount(int count) {
        // The stored total never drops below zero, while the text shows count as given.
        totalCount = Math.max(0, count);
        tip.setText("你已关注" + count + "人");
    }

    @Override
    public void showUnfollowDialog(final int position) {
        // One dialog is reused. Its callback is replaced on every call, so confirming acts on the
        // latest position.
        if (unFollowDialog == null) unFollowDialog = new UnFollowConfirmDialog(this);
        unFollowDialog.setCallback(new Callback<Boolean>() {
            @Override
            public void call(Boolean value) {
                ((FollowPresenter) presenter).unfollow(position);
            }
        });
        unFollowDialog.show();
    }

    @Override
    public void removeFollow(final long userId) {
        boolean result = adapter.removeItem(new RecyclerAdapter.ItemFilter<MineFollowListBean.FollowInfo>() {

            @Override
            public boolean filter(MineFollowListBean.FollowInfo item) {
                return item.getUserId() == userId;
            }
        });
        // The count drops only when a row was removed. With 5 followed and one removed, the tip
        // becomes "你已关注4人".
        if (result) {
            totalCount--;
            showFollowCount(totalCount);
        }
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Every such event removes the matching row, whatever follow state it carries. For a user
        // not in the list, the count stays the same.
        if (event.getTag().equals("user_follow_switch")) {
            MentorFollowEvent msg = (MentorFollowEvent) event.getData();
            removeFollow(msg.getUserId());
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ActivityNavigator.start(this, SearchFollowActivity.class, true);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(RecyclerAdapter parent, View contentView, int position) {
        MineFollowListBean.FollowInfo info = adapter.getItem(position);
        // Values 0 and 1 open the user page, 2 opens a chat and 3 opens the mentor page. Any other
        // value does nothing.
        switch (info.getIsMentorAnchor()) {
            case 0:
            case 1:
                ChatNavigator.openUserPage(this, info.getUserId());
                break;
            case 2:
                ChatNavigator.openChat((Activity) this, (long) info.getUserId(), (String) null);
                break;
            case 3:
                ChatNavigator.openMentorPage(this, info.getUserId());
                break;
            default:
                break;
        }
    }
}
