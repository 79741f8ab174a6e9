/*
 * Shows the play-history list and lets the user select entries for removal. Selection state lives
 * in a SelectableHistoryAdapter, here a PlayHistoryAdapter2. Each selection change, select-all
 * toggle or removal is reported to the optional FragmentCallback as whether any item is still
 * selected. The Router methods drive it from outside: openPage toggles select-all, showHome clears
 * the selection, and showMine hands the selected ids to the presenter and removes those rows. The
 * lazyLoaded flag decides whether "refresh_media_play_history" events refresh the list.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.PlayHistoryAdapter2;
import app.audio.adapter.SelectableHistoryAdapter;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.MainContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.analytics.TaggedEvent;

import java.util.List;

import app.config.MediaItem;

import app.media.presenter.PlayHistoryPresenter;

import app.util.DensityUtil;

public class RadioAlbumHistoryFragment extends MVPFragment<PlayHistoryPresenter> implements
        MainContract.View2, MainContract.Router, RecyclerAdapter.OnItemClickListener,
        SelectableHistoryAdapter.SelectListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * Optional; it is set through newInstance or setCallback, and every use first checks it for
     * null.
     */
    public MainContract.FragmentCallback fragmentCallback;
    public SelectableHistoryAdapter selectableAdapter;
    public RecyclerAdapter<MediaItem> recyclerAdapter;
    /**
     * True only between onLazyLoad and onDestroyView. It keeps history events from triggering a refresh
     * before the first lazy load.
     */
    public boolean lazyLoaded;

    /**
     * The callback is stored before the fragment is attached, so it is already in place when
     * selection events start.
     */
    public static RadioAlbumHistoryFragment newInstance(MainContract.FragmentCallback callback) {
        RadioAlbumHistoryFragment fragment = new RadioAlbumHistoryFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void setEditable(boolean checked) {
        // Like the other Router and selection methods, this needs the view created, since
        // selectableAdapter is built in onViewCreated.
        selectableAdapter.getSelector().setChecked(checked);
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    @Override
    public void openPage() {
        // Toggle: if every row is selected, all are cleared; otherwise all are selected. E.g. 3 of
        // 5 selected becomes 5 of 5, and 5 of 5 becomes none.
        if (selectableAdapter.isAllSelected(recyclerAdapter)) {
            selectableAdapter.unselectAll(recyclerAdapter);
        } else {
            selectableAdapter.selectAll(recyclerAdapter);
        }
        if (fragmentCallback != null) {
            // Reports true while at least one id is still selected after the toggle.
            fragmentCallback.onFragmentChanged(this, !selectableAdapter.getSelectedIds(recyclerAdapter).isEmpty());
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.common_swipe_recyclerview_paddingtop;
    }

    @Override
    public void setCallback(MainContract.FragmentCallback callback) {
        fragmentCallback = callback;
    }

    @Override
    public void showList(List<MediaItem> playHistoryList) {
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(playHistoryList, selectableAdapter, recyclerAdapter);
    }

    @Override
    public void onItemClick(RecyclerAdapter dataAdapter, View view, int position) {
        // Clicks only open the player while not selecting items
        if (!selectableAdapter.getSelector().isSelecting()) {
            MediaItem item = recyclerAdapter.getItem(position);
            // Opens the player for this entry using its media id and total length, both cast to
            // int, with the last flag set to true.
            MediaPlayActivity.startPlayerForProgram(getActivity(), (int) item.getMediaId(), (int) item.getTotalLength(), true);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeLayout.finishRefresh();
    }

    @Override
    public void setSelectable(boolean asList) {
        selectableAdapter.getSelector().setListMode(asList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the presenter for page 1 as soon as the view exists; onLazyLoad later triggers a
        // refresh as well.
        presenter.loadPage(1);
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Same half-dp divider with a 12dp left inset, but with no explicit colour set.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());
        selectableAdapter = new PlayHistoryAdapter2();
        selectableAdapter.setSelectListener(this);
        // The fragment is the row click listener, so taps go to onItemClick; load-more is off.
        recyclerAdapter = new RecyclerAdapter.Builder<MediaItem>()
                .setLoadMoreEnabled(false)
                .setEmptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_media_play_history_null)
                        .setContentRes(R.string.media_play_history_null))
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(recyclerAdapter);
    }

    @Override
    public void onSelectChanged() {
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentChanged(this, !selectableAdapter.getSelectedIds(recyclerAdapter).isEmpty());
        }
    }

    @Override
    public void showHome() {
        selectableAdapter.unselectAll(recyclerAdapter);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        // Only an Integer body of 1 triggers a refresh, and only after the first lazy load; other
        // tags and values are ignored.
        if (taggedEvent.tag.equals("refresh_media_play_history")) {
            if (lazyLoaded && ((Integer) taggedEvent.body) == 1) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void showMine() {
        // The ids are read once, so the same list is both sent to presenter.loadIds and used to
        // drop the rows.
        List<Long> selectedIds = selectableAdapter.getSelectedIds(recyclerAdapter);
        presenter.loadIds(selectedIds);
        selectableAdapter.removeSelected(recyclerAdapter, selectedIds);
        if (fragmentCallback != null) {
            // Reports false because the selected rows have just been removed.
            fragmentCallback.onFragmentChanged(this, false);
        }
    }

    @Override
    public void onLazyLoad() {
        // The flag is set before the refresh, so history events from this point on can trigger
        // refreshes.
        lazyLoaded = true;
        presenter.refresh();
    }
}
