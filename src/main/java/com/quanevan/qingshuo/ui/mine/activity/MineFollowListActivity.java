/*
 * Lists the users the current user follows, with pull-to-refresh, load-more paging and an unfollow
 * button on each row that asks for confirmation first. The presenter loads pages and reports back
 * through the contract methods; a confirmed unfollow goes to the presenter by row position. Row
 * removal happens in onUnFollow, which also lowers the stored count and redraws the count text. A
 * "user_follow_switch" event is routed to onUnFollow with the event's user id, and a row tap opens
 * a page chosen by getIsMentorAnchor.
 */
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
import event.FollowSwitchEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.ui.dialog.UnFollowConfirmDialog;
import app.exchange.FollowListAdapter;
import com.quanevan.qingshuo.module.mine.contract.MineFollowListContract;
import com.quanevan.qingshuo.module.mine.presenter.MineFollowListPresenterImpl;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class MineFollowListActivity extends MVPActivity<MineFollowListPresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, FollowListAdapter.FollowListener,
        MineFollowListContract.View, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tip)
    AppCompatTextView tip;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Row renderer handed to RecyclerUtils with each batch of data; unfollow-button clicks come
     * back through onFollowClick.
     */
    private FollowListAdapter followModel;
    private RecyclerAdapter<MineFollowListBean.FollowInfo> adapter;
    /**
     * Built on the first unfollow click and reused; each click replaces its callback so it acts on
     * that click's position.
     */
    private UnFollowConfirmDialog unFollowDialog;
    /**
     * Last count shown, kept so a removed row can lower it without a new request to the presenter.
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
        // Fixed size lets RecyclerView skip re-measuring the list itself when only item contents
        // change.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // A 1dp bottom divider under each row, indented 12dp from the left edge.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dpToPx(1.0F))
                .bottomDividerPaddingLeft(DensityUtils.dpToPx(12.0F))
                .build());

        followModel = new FollowListAdapter();
        followModel.setListener(this);
        // An empty View is set as the header; the empty layout covers the case of no follows, and
        // the footer reaches the presenter through loadMore.
        adapter = new RecyclerAdapter.Builder<MineFollowListBean.FollowInfo>()
                .setHeaderLayout(new View(this))
                .setEmptyLayout(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_follow_null)
                        .setContentRes(R.string.mine_follow_null))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnItemClickListener(this)
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // The first page is requested as soon as the views are ready.
        presenter.pullToRefresh();
    }

    @Override
    public void startRefresh() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onRefreshSuccess(List<MineFollowListBean.FollowInfo> list) {
        // The spinner is stopped before the rows are handed over, and onRefreshFailed stops it
        // too.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(list, followModel, adapter);
    }

    @Override
    public void onRefreshFailed(Throwable t) {
        swipeLayout.setRefreshing(false);
        // A failed refresh only stops the spinner and flags the adapter; rows already shown are
        // not touched here.
        adapter.setRefreshError(true);
    }

    @Override
    public void onLoadSuccess(List<MineFollowListBean.FollowInfo> list) {
        // Later pages go through setData instead of refreshData and leave the swipe spinner alone.
        RecyclerUtils.setData(list, followModel, adapter);
    }

    @Override
    public void onLoadMoreFailed(Throwable t) {
        adapter.setLoadMoreError();
    }

    @Override
    public void showTotalCount(int count) {
        // A negative count is stored as 0, while the text shows the value exactly as passed.
        totalCount = Math.max(0, count);
        tip.setText("你已关注" + count + "人");
    }

    @Override
    public void onFollowClick(final int position) {
        if (unFollowDialog == null) unFollowDialog = new UnFollowConfirmDialog(this);
        // The Boolean passed to the callback is not read, so any call from the dialog triggers the
        // unfollow.
        unFollowDialog.setCallback(new Callback<Boolean>() {
            @Override
            public void call(Boolean value) {
                // position is the value captured when this row's button was clicked.
                presenter.unFollow(position);
            }
        });
        unFollowDialog.show();
    }

    @Override
    public void onUnFollow(final long userId) {
        // The filter matches rows by userId; result tells whether the adapter removed anything.
        boolean result = adapter.removeItems(new RecyclerAdapter.ItemFilter<MineFollowListBean.FollowInfo>() {

            @Override
            public boolean filter(MineFollowListBean.FollowInfo item) {
                return item.getUserId() == userId;
            }
        });
        // The count drops only when a row went away, so an id that is not listed leaves the text
        // alone. E.g. totalCount 5 and a matching row give 4, then showTotalCount(4) stores 4 and
        // shows 4.
        if (result) {
            totalCount--;
            showTotalCount(totalCount);
        }
    }

    @Override
    public void loadMore() {
        presenter.pullToLoad();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("user_follow_switch")) {
            // Only the user id is read from the event; its isFollowed value is not consulted.
            FollowSwitchEvent msg = (FollowSwitchEvent) event.getData();
            onUnFollow(msg.getUserId());
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Reached through the btn_search click listener set up in
        // MineFollowListActivity_ViewBinding.
        ActivityNavigator.openActivityFromRight(this, SearchFollowActivity.class, true);
    }

    @Override
    public void onRefresh() {
        presenter.pullToRefresh();
    }

    @Override
    public void onItemClick(RecyclerAdapter parent, View contentView, int position) {
        MineFollowListBean.FollowInfo info = adapter.getItem(position);
        // Values 0 and 1 open the user page, 2 opens a chat with a null third argument, 3 opens
        // the mentor page, and any other value does nothing.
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
