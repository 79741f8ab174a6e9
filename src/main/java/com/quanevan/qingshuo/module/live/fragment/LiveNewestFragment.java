/*
 * Lists the newest live rooms in a two-column grid, driven by a LiveNewestPresenterImpl through
 * LiveNewestContract.View. Pull-to-refresh and pull-to-load gestures go to the presenter, and its
 * success and failure callbacks end the spinners and apply each page through RecyclerUtils with a
 * LiveStrategy. Nothing is fetched until onFragmentFirstVisible sets load and requests the first
 * page. After that, refresh_live_list events also refresh the list. Tapping a card opens the room
 * unless a chat config exists.
 */
package com.quanevan.qingshuo.module.live.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.module.live.adapter.LiveStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveBean;
import com.quanevan.qingshuo.module.live.contract.LiveNewestContract;
import com.quanevan.qingshuo.module.live.presenter.LiveNewestPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 最新直播列表
 */
public class LiveNewestFragment extends MVPFragment<LiveNewestPresenterImpl> implements LiveNewestContract.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    private FasterAdapter<LiveBean> adapter;

    private LiveStrategy liveStrategy;

    /**
     * Stays false until the first visible load, so earlier refresh events do nothing.
     */
    private boolean load;

    @Override
    protected int layoutId() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerContent.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerContent.setLayoutManager(layoutManager);
        // the adapter's special view types get no grid dividers
        recyclerContent.addItemDecoration(new GridItemDecoration.Builder()
                .setSpacing(DensityUtil.DP_12).setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12)
                .setIncludeTopEdge(true)
                .setExcludedViewTypes(-10000, -10001, -10004)
                .build());
        liveStrategy = new LiveStrategy();
        ImageTextLayout emptyView = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_live_null)
                .setContentRes(R.string.live_list_null);
        // The empty view starts off, so no empty message appears before any data has arrived;
        // onRefreshSuccess turns it on.
        adapter = new FasterAdapter.Builder<LiveBean>()
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .emptyView(emptyView)
                .emptyEnabled(false)
                .itemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // Load-more stays off while the items do not fill the screen, and the content follows the
        // pulled header.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    @Override
    public void onVisible() {
        // Runs because visibleObserverEnabled returns true, and it passes each visible notice to
        // the presenter.
        mPresenter.onResumeFragment();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Ignored before the first load, since onFragmentFirstVisible will fetch the list anyway.
        if(event.tag.equals("refresh_live_list") && load)
            mPresenter.pullToRefresh();
    }

    @Override
    public void startRefresh() {
        // Shows the refresh header without firing onRefresh, so the presenter is not asked to
        // refresh a second time.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<LiveBean> list) {
        swipeLayout.finishRefresh();
        // Any later empty result now shows the empty view.
        adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(list, liveStrategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable t) {
        // Marks the refresh as failed and shows the adapter's error view.
        swipeLayout.finishRefresh(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<LiveBean> list) {
        // Only a non-null page reaches processLoad; a null or empty page puts the footer into its
        // no-more-data state.
        if(list != null) {
            RecyclerUtils.processLoad(list, liveStrategy, adapter);
            if(list.isEmpty())
                swipeLayout.finishLoadMoreWithNoMoreData();
            else
                swipeLayout.finishLoadMore();
        }else
            swipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadFailure(@Nullable Throwable t) {
        swipeLayout.finishLoadMore(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onFragmentFirstVisible() {
        // Set before the request is sent, so refresh events are honoured from this point on.
        load = true;
        mPresenter.pullToRefresh();
    }

    @Override
    public void onItemClick(FasterAdapter madapter, View v, int position) {
        // While a chat config is present, entering a room is refused with a wait message.
        if(AgoraManager.getChatConfig() != null){
            showToast(getString(R.string.in_call_wait));
            return;
        }
        LiveBean bean = adapter.getListItem(position);
        // The creator id string is parsed to a long for enterRoom.
        LiveRoomActivity.enterRoom(getActivity(), Long.parseLong(bean.getCreateId()), bean.getLiveRoomId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The result comes back through onLoadSuccess or onLoadFailure.
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }
}
