/*
 * Shows one category of growth journal entries as a scrolling list in a child page. newInstance
 * puts the category into the arguments; onCreateView reads it back and asks the presenter for that
 * category's list, and the presenter reports back through the JournalListView callbacks. Those
 * callbacks update the SmartRefreshLayout and pass the results, together with pageState, to
 * RecyclerUtils to fill the adapter. Pull-to-refresh is off, so more items come only through
 * load-more, which calls presenter.initData. Tapping a row opens the detail screen for that entry.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.JournalListContract;
import app.index.JournalAdapter;
import app.presenter.JournalListPresenter;
import androidx.core.content.ContextCompat;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import app.util.DensityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Acts as the view for JournalListPresenter, the adapter's item-click listener and the layout's
 * load-more listener.
 */
public class JournalChildFragment extends MVPFragment<JournalListPresenter>
        implements JournalListContract.JournalListView, RecyclerAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Built in onViewCreated, so the presenter callbacks and onItemClick rely on the view having
     * been created first.
     */
    public RecyclerAdapter<GrowthJournalV2Bean> adapter;
    /**
     * Shared with RecyclerUtils on every result so it can track paging state between the first
     * load and later loads.
     */
    public JournalAdapter pageState;

    /**
     * newInstance writes the category under this key and onCreateView reads it back with the same key. Both
     * must stay in step.
     */
    public static final String ARG_DATA = "data";

    /**
     * The category travels in the Bundle handed to setArguments and is read back in onCreateView from the Bundle
     * returned by getArguments.
     */
    public static JournalChildFragment newInstance(@NonNull JournalCategoryChildBean categoryBean) {
        JournalChildFragment fragment = new JournalChildFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, categoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId() here, and the field bindings are available only
        // after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Reads back the category newInstance stored; getArguments is null if the fragment was not
        // made through newInstance.
        JournalCategoryChildBean data = bundle.getParcelable(ARG_DATA);
        // Asks for the list as soon as the view exists, independent of onLazyLoad.
        presenter.requestJournalList(data);

        return view;
    }

    /**
     * A lazy load calls releaseData. initData is reached only through onLoadMore.
     */
    @Override
    public void onLazyLoad() {
        presenter.releaseData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list's own size does not depend on its contents, so RecyclerView can skip a relayout
        // when items change.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets a 0.5dp bottom line inset 16dp from the left and right edges; the start
        // colour is white and the line uses color_eeeeee.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_16)
                .setBottomInsetRight(DensityUtil.DP_16)
                .setStartColor(Color.WHITE)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());

        // Pull-to-refresh is disabled on the layout. Its other behaviour is set through b and D
        // once the adapter is attached.
        swipeLayout.setEnableRefresh(false);

        pageState = new JournalAdapter();
        // The empty layout and network-error layout are shown in place of rows when a result is
        // empty or a load fails.
        adapter = new RecyclerAdapter.Builder<GrowthJournalV2Bean>()
                .setOnItemClickListener(this)
                .setEmptyView(new EmptyLayout(getContext()))
                .setErrorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .build();

        recyclerContent.setAdapter(adapter);
        // With this off, load-more does not fire while the rows do not yet fill the screen.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
        swipeLayout.setOnLoadMoreListener(this);
    }

    /**
     * A failed load ends the layout's load-more animation as failed and swaps the list for the
     * error view.
     */
    @Override
    public void onRefreshFailed(@Nullable Throwable throwable) {
        swipeLayout.finishLoadMore(false);
        adapter.showErrorView();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<GrowthJournalV2Bean> result) {
        swipeLayout.finishLoadMore();
        // setData fills the adapter from the result, while refreshData is used for load-more
        // results; pageState is passed in both cases.
        RecyclerUtils.setData(result, pageState, adapter);
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<GrowthJournalV2Bean> result) {
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(result, pageState, adapter);
    }

    /**
     * The layout gets finishRefresh(false) and the adapter is switched to its load-more error state.
     */
    @Override
    public void onLoadMoreFailed(@Nullable Throwable throwable) {
        swipeLayout.finishRefresh(false);
        adapter.setLoadMoreError(true);
    }

    @Override
    public void onLoadComplete() {
        // Plays only the refresh animation; it does not call the refresh listener.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more gesture is the only path in this class to presenter.initData.
        presenter.initData();
    }

    @Override
    public void onItemClick(RecyclerAdapter rcvAdapter, View view, int position) {
        // The item at position supplies both the entry and its id for the detail screen.
        JournalDetailActivity.startWithDetail(getActivity(), adapter.getItem(position), adapter.getItem(position).getId());
    }
}
