/*
 * Shows downloaded audio columns (media type 0) as a list and keeps each row's download count and
 * size in step with download events. onViewCreated builds a RecyclerAdapter with an empty view and
 * a DownloadedAudioColumnAdapter, then asks the presenter to refresh. Results arrive in showList,
 * which hands them to RecyclerUtils.refreshData. Row actions from the item adapter come in through
 * onRemove and onItemClick. The "media_item_delete" and "media_item_download_complete" events edit
 * the matching AudioColumn in place, and showItem drops a column row.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.DownloadedAudioColumnAdapter;
import app.audio.adapter.ItemActionListener;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.media.activity.DownloadedMediaItemActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.AlbumContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.media.DownloadMediaItem;

import app.bean.AudioColumn;

import app.analytics.TaggedEvent;

import java.util.List;

import app.media.presenter.DownloadAlbumListPresenter;

import app.util.CollectionUtils;
import app.util.DensityUtil;
import androidx.core.content.ContextCompat;

public class DownloadedAudioColumnFragment extends MVPFragment<DownloadAlbumListPresenter>
        implements AlbumContract.View2, ItemActionListener<AudioColumn> {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * Both adapters are built in onViewCreated and passed together to refreshData, so they are
     * null until the view exists.
     */
    public DownloadedAudioColumnAdapter audioColumnAdapter;
    public RecyclerAdapter<AudioColumn> recyclerAdapter;

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        presenter.refresh();
    }

    @Override
    public void onRemove(AudioColumn data) {
        presenter.loadItem(data);
    }

    @Override
    public void onItemClick(AudioColumn data) {
        DownloadedMediaItemActivity.startFolder(getActivity(), data);
    }

    @Override
    public void showList(List<AudioColumn> columnList) {
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(columnList, audioColumnAdapter, recyclerAdapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeLayout.finishRefresh();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.common_swipe_recyclerview_paddingtop;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off, so the list changes only through the presenter and the event
        // edits below, and the finishRefresh calls just reset the layout's state.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Half-dp divider under each row, inset 12dp from the left.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());
        audioColumnAdapter = new DownloadedAudioColumnAdapter();
        // The fragment receives the item adapter's remove and click callbacks.
        audioColumnAdapter.setListener(this);
        // Load-more is off, so rows arrive only through showList and the event edits; the empty
        // view shows the no-downloads image and text.
        recyclerAdapter = new RecyclerAdapter.Builder<AudioColumn>()
                .setEmptyView(new ImageTextLayout(getContext())
                        .setContentRes(R.string.mine_download_media_null)
                        .setImageRes(R.drawable.icon_download_media_null))
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(recyclerAdapter);
        swipeLayout.finishRefresh();
        // First fetch of the column list, issued only after both adapters exist.
        presenter.refresh();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        // Tags other than the two below fall to default and are ignored.
        switch (taggedEvent.tag) {
            case "media_item_delete": {
                DownloadMediaItem item = (DownloadMediaItem) taggedEvent.body;
                // Only audio items (media type 0) touch this list; type 1 items are handled by the
                // radio-album list.
                if (item.getMediaType() != 0) {
                    return;
                }
                // Finds the column whose id equals the item's parent id; the index counts data
                // items only, not headers.
                int index = CollectionUtils.indexOfMatch(
                        recyclerAdapter.getDataItems(),
                        new CollectionUtils.Matcher2<DataItem<AudioColumn>>() {
                            @Override
                            public boolean match(DataItem<AudioColumn> dataItem) {
                                return dataItem.getData().getId() == item.getParentId();
                            }
                        });
                // A deletion under a column that is not shown needs no update.
                if (index == -1) {
                    return;
                }
                AudioColumn column = recyclerAdapter.getItem(index);
                // Removing the last downloaded item removes the whole column
                if (column.getDownloadCount() == 1) {
                    // Example: a column with a count of 1 loses its whole row rather than showing
                    // 0, while a count of 3 goes on to the decrement below.
                    recyclerAdapter.remove(column);
                    return;
                }
                // Example: count 3 and a deleted file of 2048 bytes leave count 2 and the column
                // size 2048 bytes smaller, then only that row is redrawn.
                column.decreaseCount();
                column.reduceSize(item.getFileSize());
                // The adapter position adds the header count to the data index, e.g. one header
                // and index 2 gives position 3. The non-null payload lets the default item
                // animator reuse the holder instead of cross-fading it.
                recyclerAdapter.notifyItemChanged(recyclerAdapter.getHeaderCount() + index, new Object());
                break;
            }
            case "media_item_download_complete": {
                DownloadMediaItem item = (DownloadMediaItem) taggedEvent.body;
                if (item.getMediaType() != 0) {
                    return;
                }
                int index = CollectionUtils.indexOfMatch(
                        recyclerAdapter.getDataItems(),
                        new CollectionUtils.Matcher2<DataItem<AudioColumn>>() {
                            @Override
                            public boolean match(DataItem<AudioColumn> dataItem) {
                                return dataItem.getData().getId() == item.getParentId();
                            }
                        });
                if (index == -1) {
                    // A finished download whose column is not listed means a new column, so the
                    // whole list is reloaded instead of patched.
                    presenter.refresh();
                    return;
                }
                AudioColumn column = recyclerAdapter.getItem(index);
                // Example: count 2 plus a 5000-byte file gives count 3 and 5000 more bytes in the
                // column size.
                column.increaseCount();
                column.addSize(item.getFileSize());
                recyclerAdapter.notifyItemChanged(recyclerAdapter.getHeaderCount() + index, new Object());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showItem(AudioColumn audioColumn) {
        // AlbumContract view callback that drops this column's row from the adapter.
        recyclerAdapter.remove(audioColumn);
    }
}
