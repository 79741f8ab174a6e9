/*
 * Shows each in-progress media download as a swipeable row and drives it through RxDownload. On
 * bind the row subscribes to the status stream for its media URL, sampled every 100 ms, ended with
 * the host's lifetime and passed through IoMainTransformer; each event updates size text, progress
 * bar and which of tip or progress is visible, and a completed event removes the row and posts a
 * completion event. The holder keeps two extras across binds: the last event under TAG_PROGRESS
 * and the live subscription under TAG_DISPOSABLE, disposed on every rebind and on removal. Tapping
 * the row pauses or resumes by the last event's flag.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIDownloadDialog;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.concurrent.TimeUnit;

import app.util.FileUtils;
import app.util.NetworkUtils;
import app.network.transform.IoMainTransformer;
import app.network.transform.LifecycleTransformer;
import app.analytics.EventPoster;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;
import app.media.DownloadMediaItem;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DownloadingAdapter extends ItemProvider<MediaExtraJsonBean> {

    /**
     * Holder extra key for the last DownloadEvent this holder received; the click handler reads it
     * to choose pause or resume.
     */
    public static final int TAG_PROGRESS = 0x01;
    /**
     * Holder extra key for the status subscription, kept so a rebind or removal can cancel it.
     */
    public static final int TAG_DISPOSABLE = 0x02;

    public RxDownload downloader;
    /**
     * May be null; the stream then uses LifecycleTransformer.createDefault() instead of ending
     * when the host is destroyed.
     */
    public MvpContract.MvpView host;

    public DownloadingAdapter(MvpContract.MvpView host) {
        this.host = host;
        // Status, pause, resume and delete calls of every row go through this one downloader.
        this.downloader = DownloadManager.getMediaInstance();
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloading;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MediaExtraJsonBean item) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        // Closes any swipe left open on a recycled holder.
        swipeLayout.closeOrSnap(false);
        holder.setOnClickListener2(R.id.btn_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the list at once; the subscription is cancelled next so no later
                // event touches this holder, then the service download is deleted.
                holder.getAdapter().remove(item);
                Disposable disposable = (Disposable) holder.getExtra(TAG_DISPOSABLE);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // The delete runs only once subscribed; the true flag asks RxDownload to delete
                // the file too, and the empty observer drops the result and any error.
                downloader.deleteServiceDownload(item.getMediaUrl(), true)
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
        })
                .setText2(R.id.B, item.getParentTitle() + "-" + item.getTitle());

        // Every bind starts with tip and progress hidden; the first status event decides which one
        // to show.
        holder.setVisibility2(R.id.tip, View.GONE)
                .setVisibility2(R.id.progress_layout, View.GONE);
        // A recycled holder may still be subscribed for its previous item; dispose it so old
        // events cannot overwrite this row.
        Disposable disposable = (Disposable) holder.getExtra(TAG_DISPOSABLE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clears the last event so progress is not carried over from another item, and taps do
        // nothing until a fresh event arrives.
        holder.setExtra(TAG_PROGRESS, null);
        // sample keeps at most one event per 100 ms to limit UI updates; the lifecycle compose
        // ends the stream when the host goes away.
        downloader.receiveDownloadStatus(item.getMediaUrl())
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(host == null ? LifecycleTransformer.createDefault() :
                        host.bindUntilDestroy())
                .compose(new IoMainTransformer<DownloadEvent>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Stores the subscription as soon as it exists, before any event, so the
                        // next rebind or removal can dispose it.
                        holder.setExtra(TAG_DISPOSABLE, disposable);
                    }
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(@NonNull DownloadEvent resultEvent) throws Exception {
                        // Shown percent and size never drop below the immediately previous event's
                        // values or zero; they are compared with that one event only, not the
                        // highest ever seen.
                        DownloadEvent lastEvent = (DownloadEvent) holder.getExtra(TAG_PROGRESS);
                        int lastPercent = lastEvent == null ? 0 :
                                (int) lastEvent.getDownloadStatus().getPercentNumber();
                        // Example: previous 40 percent and 2 MB, new 35 percent and 1.8 MB, so the
                        // row still shows 40 percent and 2 MB; a following event at 36 percent
                        // would show 36.
                        lastPercent = Math.max((int) resultEvent.getDownloadStatus().getPercentNumber(), Math.max(lastPercent, 0));
                        long lastSize = lastEvent == null ? 0 :
                                lastEvent.getDownloadStatus().getDownloadSize();
                        lastSize = Math.max(resultEvent.getDownloadStatus().getDownloadSize(), Math.max(lastSize, 0));
                        // The raw new event is stored, not the maxed values, so the next
                        // comparison and the click handler use the latest flag and figures.
                        holder.setExtra(TAG_PROGRESS, resultEvent);
                        // Downloaded size over total size, each formatted with one decimal; the
                        // total comes from the new event unchanged.
                        holder.setText2(R.id.percent,
                                FileUtils.formatSizeWithScale(lastSize, 1) + "／" + FileUtils.formatSizeWithScale(resultEvent.getDownloadStatus().getTotalSize(), 1))
                                .setProgress2(R.id.progress, lastPercent);
                        // Any flag not listed below falls to the default and shows the failure
                        // tip.
                        switch (resultEvent.getFlag()) {
                            // waiting
                            case 9991:
                                holder.setText2(R.id.tip, "等待下载中...");
                                holder.setVisibility2(R.id.tip, View.VISIBLE)
                                        .setVisibility2(R.id.progress_layout, View.GONE);
                                break;
                            // downloading
                            case 9992:
                                holder.setVisibility2(R.id.tip, View.GONE)
                                        .setVisibility2(R.id.progress_layout, View.VISIBLE);
                                break;
                            // completed
                            case 9995:
                                // Completion removes the row and posts a DownloadMediaItem built
                                // with the event's total size through EventPoster under
                                // media_item_download_complete.
                                holder.getAdapter().remove(item);
                                DownloadMediaItem downloadMediaItem = DownloadMediaItem.create(item, resultEvent.getDownloadStatus().getTotalSize());
                                EventPoster.post("media_item_download_complete", downloadMediaItem);
                                break;
                            // paused
                            case 9993:
                                holder.setText2(R.id.tip, "已暂停");
                                holder.setVisibility2(R.id.tip, View.VISIBLE)
                                        .setVisibility2(R.id.progress_layout, View.GONE);
                                break;
                            default:
                                holder.setText2(R.id.tip, "下载失败");
                                holder.setVisibility2(R.id.tip, View.VISIBLE)
                                        .setVisibility2(R.id.progress_layout, View.GONE);
                                break;
                        }
                    }
                });
        // Pause or resume is chosen from the stored last event, not from a fresh status query.
        holder.setOnClickListener2(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadEvent lastEvent = (DownloadEvent) holder.getExtra(TAG_PROGRESS);
                // Before the first status event arrives, taps are ignored.
                if (lastEvent == null) {
                    return;
                }
                switch (lastEvent.getFlag()) {
                    // Flags 9991 and 9992 send a pause request.
                    case 9991:
                    case 9992:
                        // The pause outcome is not handled here; the row changes only when the
                        // status stream reports the new flag.
                        downloader.pauseServiceDownload(item.getMediaUrl())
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
                    // Flags 9993, 9994 and 9996 resume the download with serviceDownload.
                    case 9993:
                    case 9994:
                    case 9996:
                        // Off Wi-Fi, while App.NO_WIFI_DOWNLOAD_TIP is set, resuming waits for the
                        // dialog. Confirming clears the flag, so later resumes in this process
                        // skip the dialog. Without confirmation nothing resumes.
                        if (!NetworkUtils.isWifi() && App.NO_WIFI_DOWNLOAD_TIP) {
                            // show no wifi download dialog.
                            NoWIFIDownloadDialog dialog = new NoWIFIDownloadDialog(v.getContext());
                            dialog.setListener(new NoWIFIDownloadDialog.DownloadListener() {
                                @Override
                                public void onDownloadConfirm() {
                                    App.NO_WIFI_DOWNLOAD_TIP = false;
                                    // Resumes from the dialog's confirm callback; like the other
                                    // calls, its result and errors are ignored.
                                    downloader.serviceDownload(item.getMediaUrl())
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
                            return;
                        }

                        // On Wi-Fi, or once the tip flag has been cleared, the resume is sent
                        // straight away.
                        downloader.serviceDownload(item.getMediaUrl())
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
                    // Any other flag, including 9995, leaves the tap with no effect.
                    default:
                        break;
                }
            }
        });
    }
}
