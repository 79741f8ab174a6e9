/*
 * Binds a download record to a row and keeps the row in step with the download service. Each bind
 * subscribes to the record's status stream, sampled every 100 ms, and stores both the subscription
 * and the latest status event on the view holder under two tags. A tap on the row reads the stored
 * event to choose between pausing and restarting. The remove button and the completion flag both
 * cancel the subscription and drop the row. Service requests are started through run, which
 * subscribes and discards what comes back.
 */
package com.quanevan.qingshuo.ui.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.concurrent.TimeUnit;

import app.network.transform.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import zlc.season.rxdownload2.entity.DownloadEvent;

/**
 * Row of a download task: shows its progress, a tap pauses or resumes it, remove deletes it. A
 * finished task leaves the list and posts "mine_download_item_complete".
 */
public class DownloadTaskListener extends ItemProvider<DownloadRecordEntry> {

    /**
     * Holder extra key for the last DownloadEvent received; it holds null until the first status
     * arrives.
     */
    private static final int TAG_EVENT = 1;
    /**
     * Holder extra key for the status subscription of the entry currently bound.
     */
    private static final int TAG_DISPOSABLE = 2;

    /**
     * Supplies bindOnDestroy, so each status stream is tied to this view's lifecycle.
     */
    private final Contract.IView view;

    public DownloadTaskListener(Contract.IView view) {
        this.view = view;
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloading;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final DownloadRecordEntry data) {
        ((SwipeLayout) holder.getView(R.id.swipe_layout)).close(false);
        // A reused holder may still hold the subscription of the entry it showed before.
        // Cancelling it stops old events from writing into this row. Clearing the stored event
        // means taps do nothing until this entry's first status arrives.
        dispose(holder);
        // Both the tip and the progress layout start hidden; the first status event decides which
        // one shows.
        holder.setText(R.id.title, data.getProgramTitle() + "-" + data.getTitle())
                .setViewVisibility(R.id.tip, View.GONE)
                .setViewVisibility(R.id.progress_layout, View.GONE)
                .setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subscription is cancelled before the row leaves the adapter, so no
                        // later event touches it. Then the service is asked to delete the download
                        // for this URL, with true passed to deleteServiceDownload.
                        dispose(holder);
                        holder.<DownloadRecordEntry>getAdapter().remove(data);
                        run(DownloadManager.getMediaInstance().deleteServiceDownload(data.getUrl(), true));
                    }
                })
                .setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no status has been seen yet for this entry, the tap is ignored.
                        DownloadEvent event = holder.getExtra(TAG_EVENT);
                        if (event == null) return;
                        // Flags 9991 and 9992 send a pause request. Flags 9993, 9994 and 9996 send
                        // a new download request for the same URL. Any other flag, 9995 included,
                        // makes the tap do nothing.
                        switch (event.getFlag()) {
                            case 9991:
                            case 9992:
                                run(DownloadManager.getMediaInstance().pauseServiceDownload(data.getUrl()));
                                break;
                            case 9993:
                            case 9994:
                            case 9996:
                                run(DownloadManager.getMediaInstance().serviceDownload(data.getUrl()));
                                break;
                        }
                    }
                });
        // sample emits only the latest event of each 100 ms window, so a fast stream of progress
        // updates redraws the row about ten times a second.
        Disposable disposable = DownloadManager.getMediaInstance()
                .receiveDownloadStatus(data.getUrl())
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(view.<DownloadEvent>bindOnDestroy())
                .compose(new IoMainTransformer<DownloadEvent>())
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent event) {
                        // Stored first, so a tap always acts on the newest flag.
                        holder.setExtra(TAG_EVENT, event);
                        // Shows downloaded bytes and total bytes, each formatted by
                        // FileUtils.formatSize with the argument 1, joined by a full-width slash.
                        holder.setText(R.id.percent, FileUtils.formatSize(event.getDownloadStatus().getDownloadSize(), 1)
                                + "／" + FileUtils.formatSize(event.getDownloadStatus().getTotalSize(), 1));
                        // The percent number is cut to an int, so 42.7 becomes 42.
                        holder.setProgress2(R.id.progress, (int) event.getDownloadStatus().getPercentNumber());
                        // Only flag 9992 shows the progress layout; every other flag hides it and
                        // shows the tip instead.
                        boolean progress = event.getFlag() == 9992;
                        holder.setViewVisibility(R.id.progress_layout, progress ? View.VISIBLE : View.GONE)
                                .setViewVisibility(R.id.tip, progress ? View.GONE : View.VISIBLE);
                        // Flags 9991 and 9993 each set their own tip text. 9992 leaves the tip
                        // alone while it is hidden. 9995 ends tracking. Every other flag gets the
                        // third tip text.
                        switch (event.getFlag()) {
                            case 9991:
                                holder.setText(R.id.tip, "等待下载中...");
                                break;
                            case 9992:
                                break;
                            case 9993:
                                holder.setText(R.id.tip, "已暂停");
                                break;
                            case 9995:
                                // The same clean-up as the remove button, without the service
                                // delete. It then posts "mine_download_item_complete" with the
                                // record attached.
                                dispose(holder);
                                holder.<DownloadRecordEntry>getAdapter().remove(data);
                                EventBus.post(new Event<>("mine_download_item_complete", data));
                                break;
                            default:
                                holder.setText(R.id.tip, "下载失败");
                                break;
                        }
                    }
                });
        // Saved so that the next bind of this holder, or a remove, can cancel it.
        holder.setExtra(TAG_DISPOSABLE, disposable);
    }

    /**
     * Cancels the stored subscription if one is still live, and always clears the stored event.
     */
    private static void dispose(BaseViewHolder holder) {
        Disposable disposable = holder.getExtra(TAG_DISPOSABLE);
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        holder.setExtra(TAG_EVENT, null);
    }

    /**
     * Subscribes to a service request only to start it. Results and errors are both dropped, so
     * the row changes only through the status stream.
     */
    private static void run(Observable<?> request) {
        request.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
            }
        });
    }
}
