/*
 * Binds one row of the in-progress download list. It subscribes to the download service's status
 * stream for the item's media URL and turns each event into size text, a progress bar and a status
 * tip, while taps can pause, resume or remove the download. Each holder keeps its last event and
 * its subscription as extras, so every bind first cancels the old subscription and clears the old
 * event. Row taps read the stored event to choose between pause and resume. For one flag value,
 * the row removes itself and posts a completion event.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.view.View;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.MediaExtraJsonBeanWrapper;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIDownloadDialog;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.network.transform.LifecycleTransformer;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.utils.NetworkUtils;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;

/**
 * 正在下载item
 */
public class DownloadingStrategy extends Strategy<MediaExtraJsonBean> {

    /**
     * Keys for holder extras. TAG_KEY holds the last DownloadEvent received for the bound item,
     * and TAG_DISPOSABLE holds the subscription to its status stream; both are read again on
     * rebind, on remove and on row clicks.
     */
    private static final int TAG_KEY = 1;
    private static final int TAG_DISPOSABLE = 2;

    /**
     * May be null; in that case the status stream uses LifecycleTransformer.createNull() in place
     * of the view's bindOnDestroy transformer.
     */
    private Contract.IView mView;

    private RxDownload rxDownload;

    public DownloadingStrategy(Contract.IView mView) {
        this.mView = mView;
        rxDownload = DownloadManager.getMediaInstance();
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MediaExtraJsonBean data) {
        SwipeLayout swipeLayout = holder.findViewById(R.id.swipe_layout);
        // Holders are recycled, so a swipe left open for an earlier item is shut here without
        // animation.
        swipeLayout.close(false);
        holder
                .setOnClickListener(R.id.btn_remove, v -> {
                    // The row leaves the adapter first. Then its status subscription is cancelled,
                    // so no late event writes into a holder that may be reused.
                    holder.getAdapter().remove(data);

                    Disposable disposable = holder.getExtra(TAG_DISPOSABLE);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    // The empty observer only triggers the delete call; its result and any error
                    // are ignored.
                    rxDownload
                            .deleteServiceDownload(data.getMediaUrl(), true)
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                })
                .setText(R.id.title, data.getParentTitle() + "-" + data.getTitle());
        // Both the tip and the progress layout stay hidden until the first status event picks
        // which one to show.
        holder
                .setVisibile(R.id.tip, View.GONE)
                .setVisibile(R.id.progress_layout, View.GONE);

        // Cancels the subscription left by an earlier bind of this holder, so a recycled row never
        // receives status updates for two items.
        Disposable disposable = holder.getExtra(TAG_DISPOSABLE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the stored event keeps the previous item's sizes out of the max below. It also
        // makes row clicks do nothing until this item's first event arrives.
        holder.setExtra(TAG_KEY, null);
        // sample passes on at most the latest event from each 100 ms window, which limits how
        // often the row is redrawn.
        rxDownload
                .receiveDownloadStatus(data.getMediaUrl())
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(mView == null ? LifecycleTransformer.createNull() : mView.bindOnDestroy())
                .compose(new AsyncCall<>())
                .doOnSubscribe(d -> {
                    holder.setExtra(TAG_DISPOSABLE, d);
                })
                .subscribe(downloadEvent -> {
                    // Percent and size never drop below the previous event's values. For example,
                    // with a stored event at 40% and a new one at 35%, max(35, max(40, 0)) shows
                    // 40. Only the immediately preceding event is compared, because TAG_KEY stores
                    // the raw event rather than the shown maximum, so a following event at 38%
                    // shows 38.
                    DownloadEvent lastDownloadEvent = holder.getExtra(TAG_KEY);
                    int lastPercent = (int) (lastDownloadEvent == null ? 0 : lastDownloadEvent.getDownloadStatus().getPercentNumber());
                    int curPercent = (int) downloadEvent.getDownloadStatus().getPercentNumber();
                    int percent = Math.max(curPercent, Math.max(lastPercent, 0));

                    long lastDownloadSize = lastDownloadEvent == null ? 0 : lastDownloadEvent.getDownloadStatus().getDownloadSize();
                    long downloadSize = Math.max(downloadEvent.getDownloadStatus().getDownloadSize(), Math.max(lastDownloadSize, 0));
                    holder.setExtra(TAG_KEY, downloadEvent);

                    // The left figure is the clamped downloaded size; the total comes from the
                    // current event unchanged.
                    holder.setText(R.id.percent, FileUtils.formatSize(downloadSize, 1) + "／" + FileUtils.formatSize(downloadEvent.getDownloadStatus().getTotalSize(), 1));
                    holder.setProgress(R.id.progress, percent);

                    switch (downloadEvent.getFlag()) {
                        // Flag 9991 shows the waiting tip in place of the progress layout.
                        case 9991:
                            holder.setText(R.id.tip, "等待下载中...");
                            holder
                                    .setVisibile(R.id.tip, View.VISIBLE)
                                    .setVisibile(R.id.progress_layout, View.GONE);
                            break;
                        // Flag 9992 is the only case that makes the progress layout visible.
                        case 9992:
                            holder
                                    .setVisibile(R.id.tip, View.GONE)
                                    .setVisibile(R.id.progress_layout, View.VISIBLE);
                            break;
                        case 9993:
                            holder.setText(R.id.tip, "已暂停");
                            holder
                                    .setVisibile(R.id.tip, View.VISIBLE)
                                    .setVisibile(R.id.progress_layout, View.GONE);
                            break;
                        // Flag 9995 drops the row and posts media_item_download_complete, wrapping
                        // the item together with the event's total size.
                        case 9995:
                            holder.getAdapter().remove(data);
                            EventHelper.post("media_item_download_complete", MediaExtraJsonBeanWrapper.wrapper(data, downloadEvent.getDownloadStatus().getTotalSize()));
                            break;
                        // Every other flag shows the failure tip, including 9994 and 9996, which
                        // the click handler treats as resumable.
                        default:
                            holder.setText(R.id.tip, "下载失败");
                            holder
                                    .setVisibile(R.id.tip, View.VISIBLE)
                                    .setVisibile(R.id.progress_layout, View.GONE);
                            break;
                    }
                });

        // Row taps act on the last stored event. Before the first event arrives there is no state,
        // so the tap is dropped.
        holder.setOnClickListener(R.id.container, v -> {
            DownloadEvent downloadEvent = holder.getExtra(TAG_KEY);
            if (downloadEvent == null) {
                return;
            }
            // Flags 9991 and 9992 pause the download, and 9993, 9994 and 9996 start it again; any
            // other flag, such as 9995, does nothing.
            switch (downloadEvent.getFlag()) {
                case 9991:
                case 9992:
                    rxDownload
                            .pauseServiceDownload(data.getMediaUrl())
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
                case 9993:
                case 9994:
                case 9996:
                    // Off Wi-Fi while the app-wide NO_WIFI_DOWNLOAD_TIP flag is set, the restart
                    // waits for the dialog. On Wi-Fi, or once the flag is cleared, it restarts at
                    // once.
                    if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_DOWNLOAD_TIP) {
                        NoWIFIDownloadDialog dialog = new NoWIFIDownloadDialog(v.getContext());
                        dialog.setListener(new NoWIFIDownloadDialog.DownloadListener() {
                            @Override
                            public void onDownloadConfirm() {
                                // Confirming clears the flag for the whole app, so later resumes
                                // skip the dialog; on this path the download starts only from this
                                // callback.
                                App.NO_WIFI_DOWNLOAD_TIP = false;
                                rxDownload
                                        .serviceDownload(data.getMediaUrl())
                                        .subscribe(new Observer<Object>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                            }
                        });
                        dialog.show();
                    } else {
                        rxDownload
                                .serviceDownload(data.getMediaUrl())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloading;
    }
}
