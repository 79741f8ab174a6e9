/*
 * Lists upcoming live previews in a two-column grid, driven by a LivePredictPresenterImpl through
 * LivePredictContract.View. Refresh and load-more gestures go to the presenter, whose callbacks
 * end the spinners and apply each page through RecyclerUtils with a LivePredictStrategy. The first
 * fetch waits for onFragmentFirstVisible, which also sets load so that live_request_predict events
 * can refresh later. Tapping a card opens the mentor detail page or the anchor detail page,
 * depending on the bean's isMentor flag.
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
import com.quanevan.qingshuo.module.discover.activity.MentorDetailH5Activity;
import com.quanevan.qingshuo.module.live.adapter.LivePredictStrategy;
import com.quanevan.qingshuo.module.live.bean.LivePredictBean;
import com.quanevan.qingshuo.module.live.contract.LivePredictContract;
import com.quanevan.qingshuo.module.live.presenter.LivePredictPresenterImpl;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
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

public class LivePredictFragment extends MVPFragment<LivePredictPresenterImpl> implements LivePredictContract.View,
        OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    private FasterAdapter<LivePredictBean> adapter;

    private LivePredictStrategy predictStrategy;

    /**
     * Remains false until the first visible load, so live_request_predict events sent earlier are
     * dropped.
     */
    private boolean load;

    @Override
    protected int layoutId() {
        return R.layout.common_swipe_recyclerview_swipelayout;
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
        // Turns each LivePredictBean page into adapter items when passed to RecyclerUtils.
        predictStrategy = new LivePredictStrategy();
        ImageTextLayout emptyView = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_live_null)
                .setContentRes(R.string.live_predict_null);
        // Starts with the empty view disabled so that the no-predictions message cannot appear
        // before the first refresh has succeeded.
        adapter = new FasterAdapter.Builder<LivePredictBean>()
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .emptyView(emptyView)
                .emptyEnabled(false)
                .itemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // Load-more cannot trigger while the content is shorter than the screen, and the list
        // shifts down with the pulled header.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Refreshes only once the first load has happened; before that, onFragmentFirstVisible
        // fetches the list itself.
        if(event.tag.equals("live_request_predict") && load)
            mPresenter.pullToRefresh();
    }

    @Override
    public void startRefresh() {
        // Only animates the header; onRefresh is not called, so pullToRefresh is not requested
        // again.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<LivePredictBean> list) {
        swipeLayout.finishRefresh();
        // From the first successful refresh on, an empty result shows the empty view.
        adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(list, predictStrategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable t) {
        // The header shows a failed refresh, and the adapter switches to its network error view.
        swipeLayout.finishRefresh(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<LivePredictBean> list) {
        RecyclerUtils.processLoad(list, predictStrategy, adapter);
        // A null or empty page ends paging with the no-more-data footer; otherwise the footer
        // simply stops loading.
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
        // Set before the request, so events received while the first load runs already cause
        // refreshes.
        load = true;
        mPresenter.pullToRefresh();
    }

    @Override
    public void onItemClick(FasterAdapter madapter, View v, int position) {
        LivePredictBean bean = adapter.getListItem(position);
        // An isMentor value of 1 opens the mentor page; any other value, 0 included, opens the
        // anchor page, both keyed by the bean's user id.
        if(bean.getIsMentor() == 1)
            MentorDetailH5Activity.startSelf(getActivity(), bean.getUserId());
        else
            AnchorDetailH5Activity.startSelf(getActivity(), bean.getUserId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page, which returns through onLoadSuccess or onLoadFailure.
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }
}
