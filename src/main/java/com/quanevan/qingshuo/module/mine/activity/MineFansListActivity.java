/*
 * Shows the users who follow the current user, with a count line, pull-down refresh, paged
 * loading, a search button and a follow button on each row. The activity is the view for
 * FansListPresenter. It also registers itself as the refresh, load-more, item-click and
 * follow-button listener, so user actions go to the presenter and results come back through the
 * onRefresh and onLoadMore callbacks. The first load in initView and every user_follow_switch
 * event call presenter.releaseData(), while a pull-down calls presenter.initData(). Pages reach
 * the RecyclerAdapter through RecyclerUtils together with the FansListAdapter, and tapping a row
 * opens a detail page chosen by the row's type.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.exchange.FansListAdapter;
import app.mine.presenter.FansListPresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.util.ActivityNavigator;
import app.util.DensityUtil;

import java.util.List;

import event.FollowSwitchEvent;

import mine.contract.FansList;

@SuppressLint("NonConstantResourceId")
public class MineFansListActivity extends MVPActivity<FansListPresenter> implements FansList.FansListView, FansListAdapter.FansFollowListener, RecyclerAdapter.OnLoadMoreListener, RecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tip)
    PFMTextView tip;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Gets the activity as its listener, so a row's follow tap comes back through onFollowClick.
     * It is passed to RecyclerUtils together with adapter each time a page arrives.
     */
    public FansListAdapter followPresenter;
    public RecyclerAdapter<MineFansListBean.FansInfo> adapter;
    /**
     * Read only in onDestroy, which posts the request_user_data tag when this is true.
     */
    public boolean userDataChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_fans_list;
    }

    @Override
    public void showFansCount(int count) {
        // %s formats the int in decimal, so a count of 12 puts 12 in front of the fixed suffix.
        tip.setText(String.format("%s人关注您", count));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);

        // A fixed size lets RecyclerView skip re-measuring itself when rows are added or removed.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        // Created before the RecyclerAdapter is built, so the follow listener is in place before
        // any page is delivered.
        followPresenter = new FansListAdapter();
        followPresenter.setListener(this);
        adapter = new RecyclerAdapter.Builder<MineFansListBean.FansInfo>()
                .setEmptyLayout(new ImageTextLayout(this).setImageRes(R.drawable.icon_follow_empty).setContentRes(R.string.mine_fans_null))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // The initial load goes through releaseData, the same call a follow-switch event makes,
        // and not through initData, which a pull-down uses.
        presenter.releaseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userDataChanged) {
            EventPoster.postTag("request_user_data");
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> e) {
        // Only the user_follow_switch tag is handled. Its body must be a FollowSwitchEvent, or the
        // cast throws ClassCastException.
        if (e.tag.equals("user_follow_switch")) {
            FollowSwitchEvent event = (FollowSwitchEvent) e.body;
            showFollowState(event.getUserId(), event.isFollowed());
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ActivityNavigator.openActivityFromRight(this, SearchFansActivity.class, true);
    }

    @Override
    public void showFollowState(long userId, boolean follow) {
        // userId and follow are not read here. Any follow change reloads the list through
        // releaseData instead of patching one row.
        presenter.releaseData();
    }

    @Override
    public void onRefresh() {
        presenter.initData();
    }

    @Override
    public void onLoadComplete() {
        // The presenter drives the swipe indicator: onLoadComplete turns it on and hideLoading
        // turns it off.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onFollowClick(int position) {
        // Hands the row position to the presenter with no confirmation step, unlike the follow
        // list screen.
        presenter.loadFans(position);

    }

    @Override
    public void onRefreshFailed(@Nullable Throwable throwable) {
        adapter.setRefreshFailed();

    }

    @Override
    public void onRefreshSuccess(@Nullable List<MineFansListBean.FansInfo> list) {
        RecyclerUtils.setData(list, followPresenter, adapter);

    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable throwable) {
        adapter.setLoadMoreFailed(true);

    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<MineFansListBean.FansInfo> list) {
        // The spinner is stopped before the page is passed on, so a finished load never leaves the
        // indicator running.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(list, followPresenter, adapter);

    }

    @Override
    public void onItemClick(RecyclerAdapter adp, View view, int position) {
        MineFansListBean.FansInfo fansInfo = adapter.getItem(position);
        // A value of 1 opens the mentor page, with the id as a string and a null second argument.
        // A value of 2 opens the anchor page and 3 opens the user page. Any other value makes the
        // tap do nothing.
        switch (fansInfo.getIsMentorAnchor()) {
            case 1:
                MentorDetailActivity.launch(this, null, String.valueOf(fansInfo.getUserId()));
                break;
            case 2:
                AnchorDetailH5Activity.start(this, fansInfo.getUserId());

                break;
            case 3:
                UserDetailH5Activity.start(this, fansInfo.getUserId());
                break;
        }


    }
}
