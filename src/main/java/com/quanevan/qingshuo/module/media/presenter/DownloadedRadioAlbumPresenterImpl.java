/*
 * Builds a list of downloaded albums from the media download records, and deletes one album's
 * downloads on request. Both loadData and delete read every record from the RxDownload instance
 * set in attach. Each keeps only records with flag 9995 whose extra JSON parses to a media type of
 * 1. loadData then groups them by parent id into one entry per album, with a file count and a
 * summed size. delete instead starts a deletion for each record under the chosen album. attach
 * must run first, because both methods use rxDownload.
 */
package com.quanevan.qingshuo.module.media.presenter;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.contract.DownloadedRadioAlbumContract;
import com.quanevan.qingshuo.module.media.entry.RadioAlbumDownloadedEntry;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadedRadioAlbumPresenterImpl extends DownloadedRadioAlbumContract.Presenter {
    /**
     * Set in attach and null until then, so loadData and delete must not be called before attach.
     */
    private RxDownload rxDownload;

    /**
     * Handle of the current load, kept so that a later loadData call can cancel a load still
     * running and its result is not delivered.
     */
    private Disposable loadDisposable;

    @Override
    public void attach(DownloadedRadioAlbumContract.View view) {
        super.attach(view);
        rxDownload = DownloadManager.getMediaInstance();
    }

    @Override
    public void loadData() {
        // A repeated refresh disposes the earlier load first; a null or already disposed handle
        // means nothing is running.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // The indicator is turned off again in both onNext and onError; the grouping emits a list
        // even when no record matches.
        mView.onStartRefresh(true);

        rxDownload.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<RadioAlbumDownloadedEntry>>() {
                    @Override
                    public List<RadioAlbumDownloadedEntry> apply(List<DownloadRecord> records) throws Exception {
                        // Keyed by parent album id, so each album appears once in the result.
                        Map<Long, RadioAlbumDownloadedEntry> map = new ArrayMap<>();
                        Gson gson = new Gson();
                        DownloadRecordEntry recordEntry;
                        MediaExtraJsonBean extraJsonBean;
                        for (DownloadRecord record : records) {
                            // Only records carrying flag 9995 are considered; all others are
                            // skipped.
                            if (record.getFlag() != 9995) {
                                continue;
                            }
                            try {
                                // extra1 is tried first as a DownloadRecordEntry and converted
                                // with transform; only when it parses to null is extra2 read
                                // directly as a MediaExtraJsonBean.
                                recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    extraJsonBean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    extraJsonBean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception ignore) {
                                // Malformed JSON in either field drops just that record instead of
                                // failing the whole list.
                                continue;
                            }
                            // Keeps only parsed beans whose media type is 1.
                            if (extraJsonBean == null || extraJsonBean.getMediaType() != 1) {
                                continue;
                            }
                            // group downloaded records by their parent album
                            RadioAlbumDownloadedEntry entry = map.get(extraJsonBean.getParentId());
                            // The first record of an album creates its entry with count 1 and that
                            // record's total size; later records add to both. For example, three
                            // records with sizes 10, 20 and 30 under parent 7 give one entry with
                            // count 3 and size 60.
                            if (entry == null) {
                                entry = new RadioAlbumDownloadedEntry();
                                entry.setId(extraJsonBean.getParentId());
                                entry.setTitle(extraJsonBean.getParentTitle());
                                entry.setImageUrl(extraJsonBean.getParentImageUrl());
                                entry.setAuthor(extraJsonBean.getAuthor());
                                entry.setCount(1);
                                entry.setSize(record.getStatus().getTotalSize());
                                map.put(extraJsonBean.getParentId(), entry);
                            } else {
                                entry.increaseCount();
                                entry.increaseSize(record.getStatus().getTotalSize());
                            }
                        }
                        // Copies the grouped entries into a list sized to the album count, in the
                        // map's iteration order.
                        List<RadioAlbumDownloadedEntry> list = new ArrayList<>(map.size());
                        for (Map.Entry<Long, RadioAlbumDownloadedEntry> item : map.entrySet()) {
                            list.add(item.getValue());
                        }
                        return list;
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<RadioAlbumDownloadedEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next loadData can dispose this subscription.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(List<RadioAlbumDownloadedEntry> data) {
                        // The whole album list arrives as a single emission, after which the
                        // indicator is hidden.
                        mView.onDataLoad(data);
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the record query or the grouping ends the load with a toast
                        // of the exception message, and hides the indicator.
                        mView.showErrorToast(e.getMessage());
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes every download that loadData would have grouped under the given album: the same
     * flag, parse and media-type checks apply, plus a match between the parent id and
     * entry.getId(). This chain is not composed with bindOnDestroy, so it can end after the view
     * is gone; the mView null checks below cover that.
     */
    @SuppressWarnings("all")
    @Override
    public void delete(RadioAlbumDownloadedEntry entry) {
        rxDownload.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<DownloadRecord> records) throws Exception {
                        List<Observable<?>> list = new LinkedList<>();
                        Gson gson = new Gson();
                        DownloadRecordEntry recordEntry;
                        MediaExtraJsonBean extraJsonBean;
                        for (DownloadRecord record : records) {
                            if (record.getFlag() != 9995) {
                                continue;
                            }
                            try {
                                recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    extraJsonBean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    extraJsonBean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception ignore) {
                                continue;
                            }
                            if (extraJsonBean == null
                                    || extraJsonBean.getMediaType() != 1
                                    || extraJsonBean.getParentId() != entry.getId()) {
                                continue;
                            }
                            // One deleteServiceDownload per matching record, identified by its url
                            // and called with true.
                            list.add(rxDownload.deleteServiceDownload(record.getUrl(), true));
                        }
                        // mergeDelayError runs the deletions together, so one failed deletion does
                        // not stop the others. An empty list completes at once, so an album with no
                        // matching records still reaches onComplete.
                        return Observable.mergeDelayError(list);
                    }
                })
                .compose(new AsyncCall<>())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorToast(e.getMessage());
                        }
                        // The size-refresh event is posted on failure too, because with
                        // mergeDelayError the other deletions still run to their end before the
                        // error arrives.
                        EventHelper.postByTag("refresh_download_size");
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // Reached only when every merged deletion completed without error,
                            // including when no record matched the album.
                            mView.onDelete(entry);
                        }
                        EventHelper.postByTag("refresh_download_size");
                    }
                });
    }
}
