/*
 * Lists the user's downloaded records and opens playback for a tapped one. Unlike the other list
 * screens here, initView starts no load. Rows appear only when showDownloads is called, and it
 * converts the entries through RecordDownloadHelper and sets them on the adapter. A
 * "mine_record_download" event hands its payload to presenter.updateDownloads. Tapping a row posts
 * a close event, then a sticky play event that carries the album id, record id and comment count,
 * and slides in the detail screen.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.RecordPlayEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.entry.DownloadRecordStrategyEntry;
import com.quanevan.qingshuo.ui.mine.adapter.RecordDownloadHelper;
import com.quanevan.qingshuo.ui.mine.contract.RecordDownloadContract.RecordDownloadView;
import com.quanevan.qingshuo.ui.mine.presenter.RecordDownloadPresenter;
import com.quanevan.qingshuo.ui.radio.activity.RecordPlayDetailActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class MineRecordDownloadActivity extends MVPActivity<RecordDownloadPresenter>
        implements RecordDownloadView, RecyclerAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Converts each DownloadRecordStrategyEntry into an adapter item inside showDownloads.
     */
    private RecordDownloadHelper downloadHelper;
    private RecyclerAdapter<DownloadRecordStrategyEntry> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_record_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dpToPx(1f))
                .bottomDividerPaddingLeft(DensityUtils.dpToPx(12f)).bottomDividerPaddingRight(DensityUtils.dpToPx(12f))
                .build());

        downloadHelper = new RecordDownloadHelper();
        // No empty layout, load-more view or load-more listener is set; the rows arrive only
        // through showDownloads.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<DownloadRecordStrategyEntry>()
                .setHeader(new View(getContext()))
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void showDownloads(List<DownloadRecordStrategyEntry> records) {
        // The whole list is converted and handed to setData in one call each time.
        adapter.setData(RecyclerAdapter.toItems(records, downloadHelper));
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        EventBus.post(new Event<>("record_play_close", null));
        RecordPlayEvent playEvent = new RecordPlayEvent();
        // Unlike the play-history screen, the album id comes directly from getAlbumId without
        // narrowing, and the comment count is passed along as well.
        playEvent.setAlbumId(adapter.getItem(position).getAlbumId());
        playEvent.setRecordId(adapter.getItem(position).getRecordId());
        playEvent.setCommentCount(adapter.getItem(position).getCommentCount());
        EventBus.postSticky(new Event<>("record_play", playEvent));
        ActivityNavigator.openActivityFromRight(this, RecordPlayDetailActivity.class, true);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("mine_record_download")) {
            // The payload is cast to a raw List without checking its element type, so anything
            // posted under this tag must carry a list the presenter can handle.
            presenter.updateDownloads((List) event.getData());
        }
    }
}
