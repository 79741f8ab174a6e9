/*
 * Shows downloaded albums in a list and keeps it in step with a presenter. onViewCreated builds
 * the divider, the row listener and the adapter, then asks the presenter to refresh; the presenter
 * answers through onRefreshSuccess, showSpaceInfo and removeAlbum. Row taps and delete requests
 * come back through the listener callbacks this fragment implements. A tap posts the album's
 * records as a sticky event before opening the record screen, and a delete goes to the presenter,
 * which later calls removeAlbum. A "mine_download_item_complete" event starts another refresh so
 * newly finished downloads show up.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.entry.DownloadAlbumEntry;
import com.quanevan.qingshuo.ui.mine.adapter.DownloadAlbumListener;
import com.quanevan.qingshuo.ui.mine.activity.MineRecordDownloadActivity;
import com.quanevan.qingshuo.ui.mine.contract.DownloadAlbumContract;
import com.quanevan.qingshuo.ui.mine.presenter.DownloadAlbumPresenter;
import app.util.ActivityNavigator;
import app.util.FileUtils;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class DownloadAlbumFragment extends MVPFragment<DownloadAlbumPresenter> implements DownloadAlbumListener
        .Callback, DownloadAlbumContract.DownloadAlbumView, DownloadAlbumListener.ItemClickListener {
    @BindView(R.id.space)
    TextView space;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Row binder handed to RecyclerUtils with each refresh; it reports row taps and deletes back
     * to this fragment.
     */
    private DownloadAlbumListener albumListener;
    private RecyclerAdapter<DownloadAlbumEntry> albumAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_download_album;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // White 1dp bottom divider, inset 12dp on the left.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerColor(Color.WHITE)
                .bottomDivider(DensityUtils.dp(1.0F))
                .bottomDividerPaddingLeft(DensityUtils.dp(12.0F))
                .build());
        albumListener = new DownloadAlbumListener();
        // Both hooks are set before presenter.refresh(), so rows bound from the first result
        // already report taps and deletes here.
        albumListener.setCallback(this);
        albumListener.setItemClickListener(this);
        // With no albums, the adapter shows the empty-state image and message in place of rows.
        albumAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<DownloadAlbumEntry>()
                .setEmptyLayout(new ImageTextLayout(getContext())
                        .setContentRes(R.string.mine_download_album_null)
                        .setImageRes(R.drawable.icon_download_album_null))
                .build();
        recyclerContent.setAdapter(albumAdapter);
        // First load; the presenter answers through the View callbacks below.
        presenter.refresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefreshSuccess(List<DownloadAlbumEntry> data) {
        // Each refresh passes the whole list, the row listener and the adapter to RecyclerUtils to
        // rebind the rows.
        RecyclerUtils.refreshData(data, albumListener, albumAdapter);
    }

    @Override
    public void onRefreshError(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(List<DownloadAlbumEntry> data) {

    }

    @Override
    public void onLoadMoreError(Throwable e) {

    }

    @Override
    public void showSpaceInfo(String format) {
        // Text reads "space used <format>/space available <free storage>", where format is the
        // ready-made size string passed in.
        space.setText("已占用空间" + format + "/可用空间" + FileUtils.getAvailableStorageText());
    }

    @Override
    public void removeAlbum(DownloadAlbumEntry entry) {
        // Only the first item equal to entry by equals() is removed; if none matches, the list is
        // left unchanged.
        final int size = albumAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (albumAdapter.getItem(i).equals(entry)) {
                albumAdapter.getItems().remove(i);
                // The notifier works on adapter positions, which include the header rows
                albumAdapter.notifyItemRemoved(i + albumAdapter.getHeaderCount());
                // The break is needed because size was read before the removal, so going on would
                // reach an index one past the shortened list.
                break;
            }
        }
    }

    @Override
    public void onItemClick(Object item) {
        // The listener passes a plain Object, which is cast to the album entry type held by the
        // adapter.
        openRecordList((DownloadAlbumEntry) item);
    }

    @Override
    public void onAlbumDelete(DownloadAlbumEntry item) {
        // The list is not touched here; the row goes away when the presenter calls removeAlbum.
        presenter.delete(item);
    }

    public void openRecordList(DownloadAlbumEntry albumEntry) {
        // Posted as sticky before the activity opens, so the record list stays available under
        // this tag for a receiver that subscribes after launch.
        EventBus.postSticky(new Event<>("mine_record_download", albumEntry.getRecordList()));
        ActivityNavigator.openActivityFromRight(getHostActivity(), MineRecordDownloadActivity.class, true);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Tags other than this one are ignored.
        switch (event.getTag()) {
            case "mine_download_item_complete":
                presenter.refresh();
                break;
        }
    }
}
