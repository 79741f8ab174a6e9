/*
 * Lists the users who follow the current user, with pull-to-refresh, load-more paging and a follow
 * button on each row. The presenter does the loading and reports back through the contract
 * methods: startRefresh and onRefreshSuccess or onRefreshFailed for the first page, onLoadSuccess
 * or onLoadMoreFailed for later pages, and showTotalCount for the count text. FansListAdapter
 * draws the rows and reports follow-button clicks here, which go to the presenter by position. A
 * "user_follow_switch" event updates the matching row's mutual-follow flag in place, and a row tap
 * opens a page chosen by that row's getIsMentorAnchor value.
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
import com.quanevan.qingshuo.base.MVPActivity;
import event.FollowSwitchEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import app.exchange.FansListAdapter;
import com.quanevan.qingshuo.module.mine.contract.MineFansListContract;
import com.quanevan.qingshuo.module.mine.presenter.MineFansListPresenterImpl;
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

public class MineFansListActivity extends MVPActivity<MineFansListPresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, FansListAdapter.FansFollowListener,
        MineFansListContract.View, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tip)
    AppCompatTextView tip;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Row renderer handed to RecyclerUtils with each batch of data; follow-button clicks come back
     * through onFollowClick.
     */
    private FansListAdapter fansModel;
    private RecyclerAdapter<MineFansListBean.FansInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans_list;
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

        fansModel = new FansListAdapter();
        fansModel.setListener(this);
        // The empty layout covers the case of no fans; the load-more footer reaches the presenter
        // through loadMore.
        adapter = new RecyclerAdapter.Builder<MineFansListBean.FansInfo>()
                .setEmptyLayout(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_follow_null)
                        .setContentRes(R.string.mine_fans_null))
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
    public void onRefreshSuccess(List<MineFansListBean.FansInfo> list) {
        // The spinner is stopped before the rows are handed over, and onRefreshFailed stops it
        // too, so it never stays on after a result.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(list, fansModel, adapter);
    }

    @Override
    public void onRefreshFailed(Throwable t) {
        swipeLayout.setRefreshing(false);
        // A failed refresh only stops the spinner and flags the adapter; rows already shown are
        // not touched here.
        adapter.setRefreshError(true);
    }

    @Override
    public void onLoadSuccess(List<MineFansListBean.FansInfo> list) {
        // Later pages go through setData instead of refreshData and leave the swipe spinner alone.
        RecyclerUtils.setData(list, fansModel, adapter);
    }

    @Override
    public void onLoadMoreFailed(Throwable t) {
        adapter.setLoadMoreError();
    }

    @Override
    public void showTotalCount(int count) {
        // The count is shown as passed, followed by a fixed label.
        tip.setText(count + "人关注你");
    }

    @Override
    public void onFollowClick(int position) {
        // Only the row position is passed to the presenter.
        presenter.follow(position);
    }

    @Override
    public void onSwitchFollow(long userId, boolean followEachOther) {
        // Scans the loaded rows for the first one with this userId and sets its flag to 1 or 0; a
        // user not loaded yet is skipped. E.g. ids 7, 9, 12 with userId 9 and followEachOther true
        // set row 1's flag to 1 and refresh only index 1.
        List<MineFansListBean.FansInfo> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == userId) {
                list.get(i).setFollowEachOther(followEachOther ? 1 : 0);
                // A non-null payload makes this a partial change for RecyclerView, so the row can
                // be rebound in place.
                adapter.notifyItemChanged(i, new Object());
                break;
            }
        }
    }

    @Override
    public void loadMore() {
        presenter.pullToLoad();
    }

    @Override
    public void onItemClick(RecyclerAdapter parent, View contentView, int position) {
        MineFansListBean.FansInfo info = adapter.getItem(position);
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

    @Override
    public void onEventReceived(Event<?> event) {
        // The event data must be a FollowSwitchEvent; its isFollowed value becomes the row's
        // mutual-follow flag.
        if (event.getTag().equals("user_follow_switch")) {
            FollowSwitchEvent msg = (FollowSwitchEvent) event.getData();
            onSwitchFollow(msg.getUserId(), msg.isFollowed());
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Reached through the btn_search click listener set up in
        // MineFansListActivity_ViewBinding.
        ActivityNavigator.openActivityFromRight(this, SearchFansActivity.class, true);
    }

    @Override
    public void onRefresh() {
        presenter.pullToRefresh();
    }
}
