/*
 * Groups finished media downloads into one row per audio column and deletes a column's downloads.
 * loadData reads every download record, decodes each record's JSON extras into a
 * MediaExtraJsonBean and keeps only flagged records of media type 0. It then merges those records
 * by parent id, counting items and adding up their sizes. delete reads the records again and
 * removes every type-0 download whose parent matches the entry. When the deletions finish or fail,
 * it posts a refresh_download_size event. attach must run before either method, since it supplies
 * the download instance.
 */
package com.quanevan.qingshuo.module.media.presenter;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.contract.DownloadedAudioColumnContract;
import com.quanevan.qingshuo.module.media.entry.AudioColumnDownloadedEntry;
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

public class DownloadedAudioColumnPresenterImpl extends DownloadedAudioColumnContract.Presenter {
    /**
     * Subscription of the last loadData call, kept so that a newer call can cancel it.
     */
    private Disposable loadDisposable;
    /**
     * Media download instance obtained in attach and shared by loadData and delete.
     */
    private RxDownload rxDownload;

    @Override
    public void attach(DownloadedAudioColumnContract.View view) {
        super.attach(view);

        this.rxDownload = DownloadManager.getMediaInstance();
    }

    @Override
    public void loadData() {
        // An earlier load that is still running is cancelled, so only the latest result reaches
        // the view.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        mView.onStartRefresh(true);
        rxDownload.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<AudioColumnDownloadedEntry>>() {
                    @Override
                    public List<AudioColumnDownloadedEntry> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        // Keyed by parent id, so all items of one column collapse into a single
                        // entry.
                        Map<Long, AudioColumnDownloadedEntry> map = new ArrayMap();
                        Gson gson = new Gson();

                        for (DownloadRecord record : downloadRecords) {
                            // only records carrying the media download flag
                            if (record.getFlag() != 9995) {
                                continue;
                            }

                            MediaExtraJsonBean bean;
                            try {
                                // extra1 is tried first as a DownloadRecordEntry and converted.
                                // Only when it yields null, as Gson does for null input, is extra2
                                // read directly as a MediaExtraJsonBean.
                                DownloadRecordEntry recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    bean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception e) {
                                // A record with JSON that cannot be parsed is skipped, so one bad
                                // record does not fail the whole load.
                                continue;
                            }
                            
                            // group media type 0 items by their parent column
                            if (bean != null && bean.getMediaType() == 0) {
                                // Example: three type-0 items of parent 7 with total sizes 10, 20
                                // and 30 give one entry with count 3 and size 60.
                                AudioColumnDownloadedEntry entry = map.get(bean.getParentId());
                                if (entry == null) {
                                    entry = new AudioColumnDownloadedEntry();
                                    entry.setId(bean.getParentId());
                                    entry.setTitle(bean.getParentTitle());
                                    entry.setImageUrl(bean.getParentImageUrl());
                                    entry.setAuthor(bean.getAuthor());
                                    entry.setCount(1);
                                    // The first item of a column sets count 1 and its own size.
                                    // Later items add to both through increaseCount and
                                    // increaseSize.
                                    entry.setSize(record.getStatus().getTotalSize());

                                    map.put(bean.getParentId(), entry);
                                } else {
                                    entry.increaseCount();
                                    entry.increaseSize(record.getStatus().getTotalSize());
                                }
                            }
                        }
                        
                        // Values are copied in the map's iteration order, so the list has exactly
                        // one element per parent id.
                        List<AudioColumnDownloadedEntry> list = new ArrayList<>(map.size());
                        for (Map.Entry item : map.entrySet()) {
                            list.add((AudioColumnDownloadedEntry) item.getValue());
                        }

                        return list;
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<AudioColumnDownloadedEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so the next loadData can dispose this subscription before starting
                        // again.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(List<AudioColumnDownloadedEntry> entries) {
                        // The refresh indicator is switched off on both the data path and the
                        // error path.
                        mView.onDataLoad(entries);
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorToast(e.getMessage());
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void delete(AudioColumnDownloadedEntry entry) {
        // Records are read fresh instead of reusing the loaded rows, and each one is matched by
        // parent id and type 0.
        rxDownload.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List list = new LinkedList<>();
                        Gson gson = new Gson();

                        for (DownloadRecord record : downloadRecords) {
                            MediaExtraJsonBean bean;
                            try {
                                DownloadRecordEntry recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    bean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception e) {
                                continue;
                            }

                            // Records that do not parse are skipped here too and are left in
                            // place.
                            if (bean != null && bean.getMediaType() == 0 && bean.getParentId() == entry.getId()) {
                                // Each deletion is collected as an Observable. They are subscribed
                                // together through the merge below.
                                list.add(rxDownload.deleteServiceDownload(record.getUrl(), true));
                            }
                        }

                        // All matching downloads are deleted concurrently through mergeDelayError,
                        // so one failed deletion does not stop the others. If no
                        // record matches, the merged stream completes at once.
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
                        // A failed deletion is shown and the entry stays in the view. The download
                        // size is refreshed either way. The null check skips the view update when
                        // mView is null.
                        if (mView != null) {
                            mView.showErrorToast(e.getMessage());
                        }

                        EventHelper.postByTag("refresh_download_size");
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onDelete(entry);
                        }

                        EventHelper.postByTag("refresh_download_size");
                    }
                });
    }
}
