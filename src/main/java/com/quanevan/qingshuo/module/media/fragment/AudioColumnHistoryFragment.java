/*
 * Lists play history and supports an edit mode for checking and deleting entries. The presenter
 * loads data lazily on first visibility and delivers it through showList. The selectable helper
 * tracks checked rows, and each selection change is reported to the host callback with whether
 * anything is checked. The host drives edit mode through the contract methods: openPage toggles
 * select-all, showHome clears the selection and showMine deletes the checked entries.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TaggedEvent;
import app.audio.adapter.PlayHistoryAdapter;
import app.audio.adapter.SelectableHistoryAdapter;
import app.config.MediaItem;
import app.media.presenter.PlayHistoryPresenter;
import app.util.DensityUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.MainContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;

import java.util.List;

// 音频专栏-历史记录
public class AudioColumnHistoryFragment extends MVPFragment<PlayHistoryPresenter>
        implements MainContract.View2, MainContract.Router, RecyclerAdapter.OnItemClickListener,
        SelectableHistoryAdapter.SelectListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    // 选中状态变化时回调
    public MainContract.FragmentCallback listener;
    public RecyclerAdapter<MediaItem> adapter;
    /**
     * Holds selection and edit state on top of adapter. It is created in onViewCreated, so the
     * contract methods that use it need the view to exist.
     */
    public SelectableHistoryAdapter historyHelper;

    /**
     * True from the first lazy load until onDestroy; refresh events are ignored outside that
     * window.
     */
    public boolean isActive;

    /**
     * Stores the host callback before the fragment is attached.
     */
    public static AudioColumnHistoryFragment newInstance(MainContract.FragmentCallback callback) {
        AudioColumnHistoryFragment fragment = new AudioColumnHistoryFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * 设置是否可编辑
     */
    @Override
    public void setEditable(boolean editMode) {
        historyHelper.getSelector().setEditable(editMode);
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    /**
     * 设置全选/全不选
     */
    @Override
    public void openPage() {
        // If every row is already checked this clears them all; otherwise it checks them all.
        if (historyHelper.isAllSelected(adapter)) {
            historyHelper.unselectAll(adapter);
        } else {
            historyHelper.selectAll(adapter);
        }
        if (listener != null) {
            // Reports true while at least one entry is still checked.
            listener.onFragmentChanged(this, !historyHelper.getSelectedIds(adapter).isEmpty());
        }
    }

    @Override
    public void setCallback(MainContract.FragmentCallback callback) {
        listener = callback;
    }

    /**
     * 刷新数据
     */
    @Override
    public void showList(List<MediaItem> data) {
        RecyclerUtils.refreshData(data, historyHelper, adapter);
    }

    /**
     * 音频点击，非编辑状态时播放该音频
     */
    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        // Taps do nothing in edit mode; outside it they start playback.
        if (historyHelper.getSelector().isEditMode()) {
            return;
        }
        MediaItem item = adapter.getItem(position);
        // Narrows the long media id and total length to int for the channel player.
        MediaPlayActivity.startPlayerForChannel(requireActivity(), ((int) item.getMediaId()), ((int) item.getTotalLength()), true);
    }

    @Override
    public void setRefreshing(boolean state) {
        // Ends any refresh animation whatever state is passed; pull-to-refresh itself is disabled
        // in onViewCreated.
        swipeLayout.finishRefresh();
    }

    /**
     * 显示单选/全选模式
     */
    @Override
    public void setSelectable(boolean selectable) {
        historyHelper.getSelector().setSelectable(selectable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadPage(0);

        swipeLayout.setEnabled(false);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Half-dp divider under each row, inset 12dp from the left.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        // PlayHistoryAdapter supplies the rows and the selection behaviour used through
        // historyHelper.
        historyHelper = new PlayHistoryAdapter();
        historyHelper.setSelectListener(this);
        adapter = new RecyclerAdapter.Builder<MediaItem>()
                .setLoadMoreEnabled(false)
                .setEmptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_media_play_history_null)
                        .setContentRes(R.string.media_play_history_null)
                )
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    /**
     * 修改条目选中/未选中
     */
    @Override
    public void onSelectChanged() {
        if (listener != null) {
            listener.onFragmentChanged(this, !historyHelper.getSelectedIds(adapter).isEmpty());
        }
    }


    /**
     * 取消全部选中
     */
    @Override
    public void showHome() {
        historyHelper.unselectAll(adapter);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Refreshes only when the page has loaded and the body is the Integer 0; the body is
        // unboxed, so it must be an Integer.
        if (event.tag.equals("refresh_media_play_history")
                && isActive
                && ((Integer) event.body) == 0) {
            presenter.refresh();
        }
    }

    /**
     * 删除选中的音频
     */
    @Override
    public void showMine() {
        // Ids are collected before removal, passed to presenter.loadIds, and then those rows are
        // dropped from the list at once without waiting for a reload.
        List<Long> ids = historyHelper.getSelectedIds(adapter);
        presenter.loadIds(ids);
        historyHelper.removeSelected(adapter, ids);

        if (listener != null) {
            // Nothing is checked after the removal, so false is reported directly.
            listener.onFragmentChanged(this, false);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.common_swipe_recyclerview_paddingtop;
    }

    @Override
    public void onLazyLoad() {
        // Marks the page active before refreshing, so later refresh events are accepted.
        isActive = true;
        presenter.refresh();
    }
}
