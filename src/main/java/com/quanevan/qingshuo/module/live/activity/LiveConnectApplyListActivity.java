/*
 * Lists pending live connection requests for the id passed in the intent and lets the host agree
 * to them. onContentViewSet builds the list and asks the presenter to load data. The presenter
 * calls back onStartRefresh to show the refresh animation and onLoadData to fill the adapter
 * through the strategy. Tapping an item's action posts a "live_agree_connect_apply" event and
 * removes that row; tapping the row itself opens a profile page chosen by user type. A
 * "live_cancel_connect_apply" event removes every row whose user id matches its body.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailH5Activity;
import com.quanevan.qingshuo.module.live.adapter.LiveConnectApplyStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;
import com.quanevan.qingshuo.module.live.contract.LiveConnectApplyListContract;
import com.quanevan.qingshuo.module.live.presenter.LiveConnectApplyListPresenterImpl;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class LiveConnectApplyListActivity extends MVPActivity<LiveConnectApplyListPresenterImpl> implements LiveConnectApplyListContract.View, Strategy.OnItemEntryClickListener<LiveConnectApplyBean>, FasterAdapter.OnItemClickListener {
    /**
     * Intent extra key for the id that is passed to the presenter's loadData.
     */
    public static final String ID = "id";

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private FasterAdapter<LiveConnectApplyBean> adapter;
    private LiveConnectApplyStrategy connectStrategy;

    public static void startSelf(Activity activity, String id) {
        activity.startActivity(new Intent(activity, LiveConnectApplyListActivity.class)
                .putExtra(ID, id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Pulling to refresh is turned off; the layout serves only for the refresh animation the
        // presenter drives.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerBgColor(Color.WHITE)
                .bottomDivider(DensityUtil.DP_THIN)
                .bottomDividerPaddingLeft(DensityUtil.DP_12)
                .build());
        connectStrategy = new LiveConnectApplyStrategy();
        connectStrategy.setOnItemClickListener(this);
        // Load more is off, so the list is filled only by onLoadData.
        adapter = new FasterAdapter.Builder<LiveConnectApplyBean>()
                .errorView(ImageTextLayout.createNetErrorLayout(this))
                .loadMoreEnabled(false)
                .itemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the presenter's callbacks always
        // have a list to fill.
        mPresenter.loadData(getIntent().getStringExtra(ID));
    }

    @Override
    public void onStartRefresh(boolean loadMore) {
        // Plays only the animation, without firing a refresh listener, because the presenter
        // drives loading; the loadMore flag is not used.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onLoadData(List<LiveConnectApplyBean> data) {
        // Stops the animation, then processRefresh fills the adapter with the data, drawn through
        // connectStrategy.
        swipeLayout.finishRefresh();
        RecyclerUtils.processRefresh(data, connectStrategy, adapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_live_connect_apply_list;
    }

    /**
     * Called by the strategy for the agree action; the event carries the bean before the row is
     * removed locally.
     */
    @Override
    public void onItemClick(final LiveConnectApplyBean data) {
        showToast("已同意TA的连线申请");
        Logger.d("LIVE_AGREE_CONNECT_APPLY",data.toString());
        EventHelper.post("live_agree_connect_apply", data);
        adapter.remove(data);
    }

    @Override
    public void onItemClick(FasterAdapter recyclerAdapter, View view, int position) {
        LiveConnectApplyBean data = adapter.getListItem(position);
        // User type picks the profile page: 1 opens the mentor page, 2 the anchor page and 3 the
        // user page, while any other type does nothing. The String user id is parsed to a long, so
        // "1024" becomes 1024L.
        switch (data.getUserType()) {
            case 1:
                MentorDetailH5Activity.startSelf(this, Long.parseLong(data.getUserId()));
                break;
            case 2:
                AnchorDetailH5Activity.startSelf(this, Long.parseLong(data.getUserId()));
                break;
            case 3:
                UserDetailH5Activity.start(this, Long.parseLong(data.getUserId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventReceived(final Event<?> event) {
        if (event.tag.equals("live_cancel_connect_apply")) {
            //取消连线申请
            adapter.removeIf(new CollectionUtils.Predicate<LiveConnectApplyBean>() {
                @Override
                public boolean process(LiveConnectApplyBean obj) {
                    // Each row's user id is compared with the body's string form, so every row for
                    // that user is removed, duplicates included.
                    return obj.getUserId().equals(event.body.toString());
                }
            });
        }
    }
}
