/*
 * Builds the downloaded-album list from the download manager's records and deletes an album's
 * downloads. refresh parses each record's JSON extras into a media bean, groups the records by
 * parent id into albums, and adds up the sizes. delete removes every record of one album, then
 * takes that album's size off the running total. Both paths report to the view, and both guard
 * against a missing view. The totalSize field is the state they share: refresh sets it and delete
 * lowers it.
 */
package com.quanevan.qingshuo.ui.mine.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.entry.DownloadAlbumEntry;
import com.quanevan.qingshuo.module.entry.DownloadRecordStrategyEntry;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.ui.mine.contract.DownloadAlbumContract;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.transform.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Groups the finished audio downloads (flag 9995) by their parent album and deletes an album's
 * downloads.
 */
public class DownloadAlbumPresenter extends BasePresenter<DownloadAlbumContract.DownloadAlbumView> {

    /**
     * Sum of all album sizes from the last refresh, less any album deleted since. Both the refresh
     * and delete callbacks format it for the space text.
     */
    private long totalSize;

    public void refresh() {
        // Parsing and grouping happen inside the map step, so the observer receives finished
        // albums rather than raw records.
        DownloadManager.getMediaInstance().getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadAlbumEntry>>() {
                    @Override
                    public List<DownloadAlbumEntry> apply(List<DownloadRecord> records) {
                        // Keyed by parent id, so records of one parent merge into one album.
                        // Insertion order keeps albums in the order their first record appears.
                        Map<Long, DownloadAlbumEntry> albums = new LinkedHashMap<>();
                        Gson gson = new Gson();
                        MediaExtraJsonBean bean;
                        for (DownloadRecord record : records) {
                            // Only records flagged 9995 are grouped here. The task list applies
                            // the opposite filter, so each record lands in exactly one of the two
                            // screens.
                            if (record.getFlag() != 9995) continue;
                            try {
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                // extra1 is tried first as a DownloadRecordEntry and converted.
                                // Only when it parses to null, as Gson returns for null input, is
                                // extra2 read directly as a MediaExtraJsonBean.
                                if (entry == null) bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                else bean = MediaExtraJsonBean.transform(entry);
                            } catch (Exception ignored) {
                                // A record whose JSON cannot be parsed is dropped, so one bad
                                // record does not fail the whole refresh.
                                continue;
                            }
                            // Only media type 1 is kept. A null bean from extra2 is skipped here
                            // as well.
                            if (bean == null || bean.getMediaType() != 1) continue;
                            DownloadAlbumEntry album = albums.get(bean.getParentId());
                            // The first record of a parent creates the album, and its title and
                            // image come from that record. Later records of the same parent only
                            // add items.
                            if (album == null) {
                                album = new DownloadAlbumEntry();
                                album.setAlbumId(bean.getParentId());
                                album.setTitle(bean.getParentTitle());
                                album.setImageUrl(bean.getParentImageUrl());
                                albums.put(bean.getParentId(), album);
                            }
                            DownloadRecordStrategyEntry item = new DownloadRecordStrategyEntry();
                            item.setAlbumId((int) bean.getParentId());
                            item.setRecordId((int) bean.getId());
                            item.setTitle(bean.getTitle());
                            item.setUrl(record.getUrl());
                            item.setTimeLength(bean.getLength());
                            // The item size comes from the record's download status and is added
                            // to the album's running size. For example, items of 2 and 3 give an
                            // album size of 5.
                            item.setSize(record.getStatus().getTotalSize());
                            album.getRecordList().add(item);
                            album.setSize(album.getSize() + item.getSize());
                        }
                        return new ArrayList<>(albums.values());
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<DownloadAlbumEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DownloadAlbumEntry> list) {
                        // The total is recomputed from scratch before the view check, so a later
                        // delete subtracts from a current value even if no view was attached. For
                        // example, albums of 3 and 5 give a total of 8.
                        totalSize = 0;
                        for (DownloadAlbumEntry album : list) totalSize += album.getSize();
                        if (view == null) return;
                        view.onRefreshSuccess(list);
                        view.showSpaceInfo(FileUtils.formatSize(totalSize, 1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.onRefreshError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes every download of the album and then updates the list and the space text. The album
     * must come from the last refresh so that its size matches what totalSize holds.
     */
    public void delete(final DownloadAlbumEntry album) {
        Observable.fromIterable(album.getRecordList())
                .flatMap(new Function<DownloadRecordStrategyEntry, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DownloadRecordStrategyEntry record) {
                        // Each record's url is deleted with the flag true. flatMap subscribes to
                        // these deletions without waiting for one to finish before starting the
                        // next.
                        return DownloadManager.getMediaInstance().deleteServiceDownload(record.getUrl(), true);
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failed deletion ends the stream here and onComplete never
                        // runs. The album stays in the list and totalSize is unchanged, while any
                        // deletions already done remain done.
                        if (view != null) view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after every deletion completes; an album with no records
                        // completes at once. For example, a total of 8 less an album of 3 leaves
                        // 5.
                        totalSize -= album.getSize();
                        if (view == null) return;
                        view.removeAlbum(album);
                        view.showSpaceInfo(FileUtils.formatSize(totalSize, 1));
                    }
                });
    }
}
