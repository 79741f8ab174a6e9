/*
 * Shows the users the current user follows, with a count line, pull-down refresh, paged loading, a
 * search button and an unfollow button on each row. The activity is the view for
 * FollowListPresenter and the listener of the swipe layout, the RecyclerAdapter and the
 * FollowListAdapter, so taps go to the presenter and results come back through the refresh and
 * load-more callbacks. Rows are removed locally by removeFollow, which belongs to the view
 * interface and also runs for each user_follow_switch event. removeFollow lowers followCount and
 * sets userDataChanged, and that flag makes onDestroy post request_user_data.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.exchange.FollowListAdapter;
import app.mine.presenter.FollowListPresenter;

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
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.ui.dialog.NewCommonDialog;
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
import app.util.CollectionUtils;
import app.util.DensityUtil;

import java.util.List;

import event.FollowSwitchEvent;

import mine.contract.FollowList;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFollowListActivity extends MVPActivity<FollowListPresenter> implements FollowList.FollowListView,
        FollowListAdapter.FollowListener, RecyclerAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.tip)
    PFMTextView tip;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    // Gets the activity as its listener, so an unfollow tap comes back through onFollowClick. It
    // is passed to RecyclerUtils together with adapter for each page.
    public FollowListAdapter followPresenter;
    public RecyclerAdapter<MineFollowListBean.FollowInfo> adapter;

    // Local copy of the count. showFollowCount stores it clamped at zero, and removeFollow lowers
    // it by one for each removal that matched.
    public int followCount;
    // Set only by removeFollow. When true, closing the screen posts request_user_data.
    public boolean userDataChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_follow_list;
    }

    @Override
    public void showFollowCount(int count) {
        // followCount keeps max(0, count), while the text below uses count as given. For example,
        // 8 is stored and shown as 8, and -1 is stored as 0 but shown as -1.
        followCount = Math.max(0, count);
        tip.setText("您已关注" + count + "人");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        followPresenter = new FollowListAdapter();
        followPresenter.setListener(this);

        adapter = new RecyclerAdapter.Builder<MineFollowListBean.FollowInfo>()
                .setNetErrorLayout(ImageTextLayout.createNetErrorLayout(this))
                .setEmptyLayout(new ImageTextLayout(this).setImageRes(R.drawable.icon_follow_empty).setContentRes(R.string.mine_follow_null))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // The first load uses releaseData, and a pull-down uses initData in onRefresh.
        presenter.releaseData();
    }

    @Override
    public void onRefresh() {
        presenter.initData();
    }

    @Override
    public void onLoadComplete() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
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
        if (e.tag.equals("user_follow_switch")) {
            FollowSwitchEvent event = (FollowSwitchEvent) e.body;
            // The row is dropped for every follow-switch event, whatever isFollowed says.
            removeFollow(event.getUserId());
        }
    }


    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ActivityNavigator.openActivityFromRight(this, SearchFollowActivity.class, true);
    }

    @Override
    public void onFollowClick(int position) {
        // The confirm callback is the only path to presenter.loadFollows, with position captured
        // from this call. Dismissing the dialog sends nothing.
        NewCommonDialog dialog = new NewCommonDialog(this, "确认不再关注?", "取消", "确认");
        dialog.setListener(new NewCommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                presenter.loadFollows(position);
            }
        });
        dialog.show();

    }

    @Override
    public void removeFollow(final long userId) {
        // The boolean tells whether a row for userId was removed. If none matched, the count and
        // the flag stay unchanged.
        boolean remove = adapter.removeMatching(new CollectionUtils.Matcher2<MineFollowListBean.FollowInfo>() {
            @Override
            public boolean match(MineFollowListBean.FollowInfo followInfo) {
                return followInfo.getUserId() == userId;
            }
        });
        if (remove) {
            userDataChanged = true;
            // The decrement happens first: with followCount at 5, showFollowCount receives 4,
            // stores it and shows it.
            showFollowCount(--followCount);
        }
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable throwable) {
        adapter.setRefreshFailed();

    }

    @Override
    public void onRefreshSuccess(@Nullable List<MineFollowListBean.FollowInfo> list) {
        RecyclerUtils.setData(list, followPresenter, adapter);

    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable throwable) {
        adapter.setLoadMoreFailed(true);

    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<MineFollowListBean.FollowInfo> list) {
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(list, followPresenter, adapter);

    }

    @Override
    public void onItemClick(RecyclerAdapter adp, View view, int position) {
        // Positions at or past the size of the adapter's data list are ignored, so getItem is
        // called only for data rows.
        if (position < adp.getData().size()) {
            MineFollowListBean.FollowInfo followInfo = adapter.getItem(position);
            // The mapping is the same as on the fans screen: 1 opens the mentor page, 2 the anchor
            // page, 3 the user page, and other values do nothing.
            switch (followInfo.getIsMentorAnchor()) {
                case 1:
                    MentorDetailActivity.launch(this, null, String.valueOf(followInfo.getUserId()));
                    break;
                case 2:
                    AnchorDetailH5Activity.start(this, followInfo.getUserId());
                    break;
                case 3:
                    UserDetailH5Activity.start(this, followInfo.getUserId());
                    break;
            }


        }

    }
}
