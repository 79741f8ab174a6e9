/*
 * Shows live rooms in a two-column grid with an optional banner header, driven by a
 * LiveHotPresenterImpl through the LiveHotContract.View callbacks. Pull gestures on the
 * SmartRefreshLayout go to the presenter's pullToRefresh and pullToLoad. The presenter answers
 * through the success and failure callbacks, which end the spinner and hand each page to
 * RecyclerUtils with a LiveStrategy. The first fetch runs in onFragmentFirstVisible, which also
 * sets load so that later refresh_live_list events take effect. Tapping a card opens its live room
 * unless a chat config is present.
 */
package com.quanevan.qingshuo.module.live.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.module.live.adapter.LiveStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveBean;
import com.quanevan.qingshuo.module.live.contract.LiveHotContract;
import com.quanevan.qingshuo.module.live.presenter.LiveHotPresenterImpl;
import com.quanevan.qingshuo.module.live.view.LiveBannerView;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.widget.view.jbanner.JBanner;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LiveHotFragment extends MVPFragment<LiveHotPresenterImpl> implements LiveHotContract.View, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, JBanner.BannerListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    private FasterAdapter<LiveBean> adapter;

    private LiveStrategy liveStrategy;

    private LiveBannerView bannerView;

    /**
     * Stays false until the first visible load, so refresh events that arrive earlier are ignored.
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
        // Each grid row holds two spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerContent.setLayoutManager(layoutManager);
        // the banner header and the adapter's special view types get no grid dividers
        recyclerContent.addItemDecoration(new GridItemDecoration.Builder()
                .setSpacing(DensityUtil.DP_12).setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12)
                .setIncludeTopEdge(true)
                .setHeaderViewType(-10002)
                .setExcludedViewTypes(-10000, -10001, -10004)
                .build());
        liveStrategy = new LiveStrategy();
        ImageTextLayout emptyView = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_live_null)
                .setContentRes(R.string.live_list_null);
        bannerView = new LiveBannerView(getContext());
        bannerView.setOnJBannerListener(this);
        // The empty view starts disabled, so the no-live message cannot show before the first
        // refresh has succeeded.
        adapter = new FasterAdapter.Builder<LiveBean>()
                .headerFront(true)
                .emptyView(emptyView)
                .emptyEnabled(false)
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .itemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // Load-more is not offered while the items do not fill the screen, and the list moves down
        // together with the pulled header.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    /**
     * Active because visibleObserverEnabled returns true; each visible notice is passed on to the
     * presenter.
     */
    @Override
    public void onVisible() {
        mPresenter.onFragmentResume();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Refreshes only after the first load has run; before that, onFragmentFirstVisible will
        // fetch the list anyway.
        if(event.tag.equals("refresh_live_list") && load)
            mPresenter.pullToRefresh();
    }

    @Override
    public void showBanner(List<String> list) {
        // A header space of zero means no banner is attached yet, so the banner is added once and
        // later calls only replace its image list.
        if (adapter.getHeaderSpace() == 0) {
            adapter.addHeaderView(bannerView);
        }
        bannerView.setBannerList(list);
        // With zero or one image there is nothing to rotate, so autoplay stops and the page
        // indicators are removed; two or more images keep the banner's default behaviour.
        if (list.size() <= 1) {
            bannerView.stopAutoPlay();
            bannerView.clearAllIndicator();
        }
    }

    @Override
    public void startRefresh() {
        // Plays only the header animation and does not call onRefresh, so a refresh started by the
        // presenter does not loop back into pullToRefresh.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<LiveBean> list) {
        // From the first successful refresh on, an empty result shows the empty view.
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.processRefresh(list, liveStrategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable t) {
        // Passing false marks the refresh as failed in the header, and the adapter switches to its
        // network error view.
        swipeLayout.finishRefresh(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<LiveBean> list) {
        RecyclerUtils.processLoad(list, liveStrategy, adapter);
        // A null or empty page ends paging by putting the footer into its no-more-data state; any
        // other page just stops the footer spinner.
        if (list == null || list.isEmpty())
            swipeLayout.finishLoadMoreWithNoMoreData();
        else
            swipeLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailure(@Nullable Throwable t) {
        swipeLayout.finishLoadMore(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onFragmentFirstVisible() {
        // Set before the request is sent, so events that arrive while it is running already
        // trigger refreshes.
        load = true;
        mPresenter.pullToRefresh();
    }

    @Override
    public void onItemClick(FasterAdapter madapter, View v, int position) {
        // A non-null chat config blocks entering a room and shows a wait message instead.
        if(AgoraManager.getChatConfig() != null){
            showToast(getString(R.string.in_call_wait));
            return;
        }
        LiveBean bean = adapter.getListItem(position);
        // The creator id is stored as a string and is parsed to a long for enterRoom, together
        // with the room id.
        LiveRoomActivity.enterRoom(getActivity(), Long.parseLong(bean.getCreateId()), bean.getLiveRoomId());
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void bindImage(ImageView imageView, int position) {
        // GlideUtils.getCropUrl builds the request URL from the banner entry at position and the
        // target view; if loading fails, the view is filled with the R.color.dark_eaeaea colour
        // instead.
        GlideApp.with(this)
                .load(GlideUtils.getCropUrl((String) bannerView.getBannerList().get(position), imageView))
                .error(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.dark_eaeaea)))
                .into(imageView);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks the presenter for the next page, which is answered through onLoadSuccess or
        // onLoadFailure.
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }

}
