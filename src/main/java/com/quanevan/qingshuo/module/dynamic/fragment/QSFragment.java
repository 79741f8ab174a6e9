/*
 * Shows a pull-to-refresh feed of dynamics with an optional tag header, driven by QSPresenterImpl
 * through the QSContract view callbacks. onViewCreated builds the list, the item strategy and the
 * adapter, then requests the first refresh. Refresh and load-more gestures go to the presenter,
 * and its results come back through the onRefresh and onLoad callbacks, which fill the adapter and
 * stop the refresh layout. Item taps open the detail or user page or toggle warm, and bus events
 * keep warm counts and removals in step with the adapter's entries.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.adapter.DynamicItemStrategy;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicTopTagBean;
import com.quanevan.qingshuo.module.dynamic.contract.QSContract;
import com.quanevan.qingshuo.module.dynamic.presenter.QSPresenterImpl;
import com.quanevan.qingshuo.module.dynamic.view.DynamicTopTagView;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class QSFragment extends BaseDynamicFragment<QSPresenterImpl> implements QSContract.View, DynamicItemStrategy.OnItemContentClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_content) RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout) SmartRefreshLayout swipeLayout;

    /**
     * Created only when a refresh brings tags, and nulled when a refresh brings none, so a later
     * non-empty refresh adds a new header.
     */
    private DynamicTopTagView headerView;

    private DynamicItemStrategy itemStrategy;
    /**
     * The empty view starts disabled and is enabled only in onRefreshSuccess, so the placeholder
     * does not flash before the first data arrives.
     */
    private FasterAdapter<DynamicItemBean> adapter;

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 刷新
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        // list
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));

        // 加分割线
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0))
                .bottomDivider(DensityUtil.DP_8)
                .ignore(-10000, -10001, -10003, -10004)
                .build()
        );

        // 配置
        itemStrategy = new DynamicItemStrategy();
        itemStrategy.setOnItemContentClickListener(this);

        // adapter
        adapter = new FasterAdapter.Builder<DynamicItemBean>()
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .emptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_dynamic_null)
                        .setContentRes(R.string.dynamic_null))
                .emptyEnabled(false)
                .build();
        // The adapter and itemStrategy must exist before the pullToRefresh below, because every
        // view callback uses them.
        recyclerContent.setAdapter(adapter);

        // 初始化
        mPresenter.pullToRefresh();

        // Load more stays off while the list does not fill the screen.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    protected int layoutId() {
        return R.layout.common_swipe_recyclerview;
    }


    /* ----- 回调 ----- */
    @Override
    public void onContainerClick(DynamicItemBean data) {  // 进入动态详情
        DynamicDetailActivity.launch(getActivity(), data.getId());
    }

    @Override
    public void onAvatarBtnClick(DynamicItemBean data) {
        // Only isMentorAnchor values 1, 2 and 3 open the user page; any other value ignores the
        // tap.
        if(data.getIsMentorAnchor() == 1 || data.getIsMentorAnchor() == 2 || data.getIsMentorAnchor() == 3) {
            UserDetailH5Activity.start(getActivity(), data.getUserId());
        }
    }

    @Override
    public void onWarmBtnClick(DynamicItemBean data, boolean isCheck) {
        // isCheck is passed on as the contract's isCancel flag.
        mPresenter.switchWarm(data.getId(), isCheck);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            // Finds the first adapter entry with the event's id and updates its warm state in
            // place; any later entry with the same id is left unchanged.
            case "switch_dynamic_warm":
                DynamicWarmSwitch body = (DynamicWarmSwitch) event.body;
                List<Entry<DynamicItemBean>> entryList = adapter.getEntryList();
                for (int i = 0; i < entryList.size(); i ++) {
                    if(body.getId() == entryList.get(i).getData().getId()) {
                        DynamicItemBean data = entryList.get(i).getData();
                        if(body.isWarm()) {
                            data.setHasWarm(true);
                            data.setWarmNum(data.getWarmNum() + 1);
                        }
                        else {
                            data.setHasWarm(false);
                            // The count never drops below 0: a count of 0 stays 0, and 5 becomes
                            // 4.
                            data.setWarmNum(Math.max(0, data.getWarmNum() - 1));
                        }

                        // Adapter positions include header rows, so with one header, entry i sits
                        // at position i + 1. The non-null payload marks a partial change, which
                        // RecyclerView's default animator applies to the same holder without a
                        // cross-fade.
                        adapter.notifyItemChanged(i + adapter.getHeaderSpace(), new Object());
                        break;
                    }
                }

                break;
            // Removes every entry whose id equals the event body. equals on boxed values also
            // compares their type, so the body must be boxed as the same type that getId()
            // returns.
            case "remove_dynamic":
                adapter.removeIf(new CollectionUtils.Predicate<DynamicItemBean>() {
                    @Override
                    public boolean process(DynamicItemBean dynamicItem) {
                        return event.body.equals(dynamicItem.getId());
                    }
                });

                break;
        }
    }

    /* ----- 连接view ----- */
    @Override
    public void startRefresh() {
        // Hides the empty view for the duration of the refresh and stops any audio playing through
        // the shared AudioVoiceHelper.
        adapter.setEmptyEnabled(false);
        AudioVoiceHelper.getInstance().stop();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<DynamicItemBean> data, @Nullable List<DynamicTopTagBean> tags, int userType) {
        swipeLayout.finishRefresh();

        // From here on, an empty result may show the empty placeholder.
        adapter.setEmptyEnabled(true);
        // 是否显示动态头
        if(EmptyUtils.isEmpty(tags)) {
            // With no tags, the header is removed and the reference dropped, so the else branch
            // builds a new one next time.
            adapter.removeAllHeaderView();
            headerView = null;
        }
        else {
            if(headerView == null) {
                headerView = new DynamicTopTagView(getContext());
                adapter.addHeaderView(headerView);
            }
            headerView.setData(tags);
        }

        RecyclerUtils.processRefresh(data, itemStrategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable e) {
        // Passing false marks the refresh as failed; the adapter then shows the network error
        // layout given to errorView.
        swipeLayout.finishRefresh(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<DynamicItemBean> data) {
        RecyclerUtils.processLoad(data, itemStrategy, adapter);

        // A null or empty page means there is no more data, so the layout stops offering load
        // more.
        if(data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }
        else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadFailure(@Nullable Throwable e) {
        swipeLayout.finishLoadMore(false);
        // Both the layout and the adapter are told the page failed, so each can show its own
        // failure state.
        adapter.loadMoreFailure();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more and refresh gestures only forward to the presenter; the results return through
        // the view callbacks above.
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }
}
