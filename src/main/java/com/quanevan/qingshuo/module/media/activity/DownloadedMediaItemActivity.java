/*
 * Lists the downloaded items under one parent, either an audio column or a radio album, and lets
 * the user open or remove them. startFolder and startItem pass the title, the parent id and a type
 * of 0 or 1. initView picks the row adapter from that type, wires it to this activity as
 * ItemActionListener, and gives the parent id and type to the presenter before calling refresh.
 * Results come back through TrackContract.View2: showList fills the list, showTrack removes a
 * single item, and setRefreshing only drives the spinner, since pull-to-refresh is disabled.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.DownloadedAudioColumnItemAdapter;
import app.audio.adapter.DownloadedRadioAlbumItemAdapter;
import app.audio.adapter.ItemActionListener;
import app.audio.adapter.SwipeAlbumAdapter;
import app.media.presenter.DownloadAlbumMediaPresenter;
import app.util.DensityUtil;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import contract.TrackContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import app.media.DownloadMediaItem;

import app.bean.AudioColumn;
import app.bean.RadioAlbum;

public class DownloadedMediaItemActivity extends MVPActivity<DownloadAlbumMediaPresenter> implements TrackContract.View2, ItemActionListener<DownloadMediaItem> {

    public static final String EXTRA_PARENT_ID = "parent_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";

    /**
     * Opens the list for an audio column, sending its title and id with type 0.
     */
    public static void startFolder(Activity activity, AudioColumn albumBean) {
        activity.startActivity(new Intent(activity, DownloadedMediaItemActivity.class)
                .putExtra(EXTRA_TITLE, albumBean.getTitle())
                .putExtra(EXTRA_PARENT_ID, albumBean.getId())
                .putExtra(EXTRA_TYPE, 0));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Opens the list for a radio album, sending its title and id with type 1.
     */
    public static void startItem(Activity activity, RadioAlbum radioPlayList) {
        activity.startActivity(new Intent(activity, DownloadedMediaItemActivity.class)
                .putExtra(EXTRA_TITLE, radioPlayList.getTitle())
                .putExtra(EXTRA_PARENT_ID, radioPlayList.getId())
                .putExtra(EXTRA_TYPE, 1));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    /**
     * adapter holds the rows. dataSource is the row adapter chosen by type, and it is passed with
     * adapter to RecyclerUtils.
     */
    public RecyclerAdapter<DownloadMediaItem> adapter;
    public SwipeAlbumAdapter dataSource;

    @Override
    public void showTrack(DownloadMediaItem trackBean) {
        // Removes just the given item from the shown rows without reloading the rest.
        adapter.remove(trackBean);
    }

    @Override
    public void showList(List<DownloadMediaItem> data) {
        RecyclerUtils.refreshData(data, dataSource, adapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_downloaded_item;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing extras yield a parent id of -1 and a type of 1, which takes the radio album path
        // below.
        long parentId = getIntent().getLongExtra(EXTRA_PARENT_ID, -1);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // type 1 comes from a radio album, any other from an audio column
        if (type == 1) {
            dataSource = new DownloadedRadioAlbumItemAdapter();
        } else {
            dataSource = new DownloadedAudioColumnItemAdapter();
        }
        dataSource.setListener(this);

        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // Pull-to-refresh is turned off, but swipeLayout is still used by setRefreshing to show
        // its spinner.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        // The empty view and load-more footer are off, so paging never triggers on this screen.
        adapter = new RecyclerAdapter.Builder<DownloadMediaItem>()
                .setEmptyViewEnabled(false)
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);

        // updateProgress receives parentId and type before refresh is called.
        presenter.updateProgress(parentId, type);
        presenter.refresh();
    }

    @Override
    public void onRemove(DownloadMediaItem item) {
        // A remove action is passed on to presenter.loadTrack; in this class the row leaves the
        // screen only when showTrack is later called with it.
        presenter.loadTrack(item);
    }

    @Override
    public void onItemClick(DownloadMediaItem item) {
        // Only items with media type 1 open the player; the id is cast to int, and -1 and true are
        // passed unchanged to startPlayerForProgram.
        if (item.getMediaType() == 1)
            MediaPlayActivity.startPlayerForProgram(this, (int) item.getId(), -1, true);
    }
}
