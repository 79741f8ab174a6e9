/*
 * Lists downloaded audio grouped into albums, and deletes all downloads of one album. Both paths
 * read every download record from the media RxDownload instance, keep those flagged 9995, and
 * parse each record's extra JSON into a MediaExtraJsonBean. refresh folds the audio beans into
 * RadioAlbum entries with a count and a summed size and gives them to the view. loadColumn instead
 * deletes each record of the given album through the download service, then shows the album and
 * posts a download-size refresh tag. attachView must run first because it sets repository, which
 * both paths use.
 */
package app.media.presenter;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import app.analytics.EventPoster;
import contract.ColumnContract;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.bean.RadioAlbum;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.network.transform.IoMainTransformer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadAlbumPresenter extends ColumnContract.Presenter {

    /**
     * Set in attachView to the media download instance; loadColumn and refresh both call it
     * straight away, so calling either before attachView throws.
     */
    public RxDownload repository;

    /**
     * Holds refresh's current subscription, set in onSubscribe, so the next refresh can dispose
     * one still running. loadColumn's subscription is not stored here.
     */
    public Disposable disposable;

    @Override
    public void loadColumn(RadioAlbum album) {
        // observeOn moves the parsing and the building of delete calls below onto the io
        // scheduler, off the caller's thread.
        repository.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        // Collects one delete observable per matching record. None of them runs
                        // until the merge is subscribed.
                        List<ObservableSource<?>> sources = new LinkedList<>();
                        MediaExtraJsonBean bean;
                        Gson gson = new Gson();
                        for (DownloadRecord record : downloadRecords) {
                            // Records with any other flag are never deleted by this method.
                            if (record.getFlag() != 9995) continue;
                            try {
                                // A DownloadRecordEntry in getExtra1() takes priority and is
                                // converted through MediaExtraJsonBean.transform.
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                // When getExtra1() yields no entry, the bean is read from getExtra2() instead.
                                if (entry == null) bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                else bean = MediaExtraJsonBean.transform(entry);
                            } catch (Exception ignored) {
                                // A record whose JSON fails to parse is skipped, not deleted, and
                                // does not fail the stream.
                                continue;
                            }
                            // Only audio records (media type 1) that belong to this album
                            if (bean == null || bean.getMediaType() != 1 || bean.getParentId() != album.getId())
                                continue;
                            // Each matching record's URL is queued for deletion in the download
                            // service.
                            sources.add(repository.deleteServiceDownload(record.getUrl(), true));
                        }
                        // mergeDelayError lets the other deletions finish when one fails. With no
                        // matching records, merging an empty list completes at once, so onComplete
                        // still shows the album.
                        return Observable.mergeDelayError(sources);
                    }
                })
                .compose(new IoMainTransformer<>())
                .subscribe(new Observer<Object>() {

                    // The Disposable is not kept, so disposing the disposable field never cancels
                    // a deletion in progress.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // A failed deletion is shown and the album stays; the download size refreshes
                    // whatever the outcome.
                    @Override
                    public void onError(Throwable e) {
                        // The view is null-checked because no lifecycle binding is applied here,
                        // so the view may be detached by the time the deletions end.
                        if (view != null) view.showTip(e.getMessage());
                        EventPoster.postTag("refresh_download_size");
                    }

                    @Override
                    public void onComplete() {
                        // Shown only when every deletion has finished without error.
                        if (view != null) view.showColumn(album);
                        EventPoster.postTag("refresh_download_size");
                    }
                });
    }


    @Override
    public void refresh() {
        // Disposes a still-running refresh so that an older result cannot reach showList after
        // this newer one.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        // Not null-checked, unlike in loadColumn; refresh needs an attached view.
        view.setRefreshing(true);
        repository.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<RadioAlbum>>() {
                    @Override
                    public List<RadioAlbum> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        // Keyed by parent id, so each parent yields one album. The output list
                        // follows the map's iteration order, not the order of the records.
                        Map<Object, RadioAlbum> dict = new ArrayMap<>();
                        MediaExtraJsonBean bean;
                        Gson gson = new Gson();
                        for (DownloadRecord record : downloadRecords) {
                            // Only records whose getFlag() is 9995 are grouped here. LocalMediaPresenter
                            // excludes these same records.
                            if (record.getFlag() != 9995) continue;
                            try {
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (entry == null) bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                else bean = MediaExtraJsonBean.transform(entry);
                            } catch (Exception ignored) {
                                continue;
                            }
                            // Only audio is grouped. Non-audio 9995 records are dropped without
                            // changing any count.
                            if (bean == null || bean.getMediaType() != 1) continue;
                            // Group the records by their parent album
                            RadioAlbum column = dict.get(bean.getParentId());
                            // The first record of a parent creates the album with count 1 and its
                            // own size, and later records add to it. Three records with getStatus().getTotalSize() of
                            // 10, 20 and 30 give count 3 and size 60.
                            if (column == null) {
                                column = new RadioAlbum();
                                column.setId(bean.getParentId());
                                column.setTitle(bean.getParentTitle());
                                column.setImageUrl(bean.getParentImageUrl());
                                column.setAuthor(bean.getAuthor());
                                column.setCount(1);
                                column.setSize(record.getStatus().getTotalSize());
                                dict.put(bean.getParentId(), column);
                            } else {
                                column.increaseCount();
                                column.addSize(record.getStatus().getTotalSize());
                            }
                        }
                        // The list is sized to the number of distinct parent ids found.
                        List<RadioAlbum> columns = new ArrayList<>(dict.size());
                        for (Map.Entry<Object, RadioAlbum> entry : dict.entrySet()) {
                            columns.add(entry.getValue());
                        }
                        return columns;
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<RadioAlbum>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next refresh can cancel this one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<RadioAlbum> downloadRecords) {
                        // The grouped albums arrive here once per emission of the record list, and
                        // the spinner is cleared with them.
                        view.showList(downloadRecords);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous list stays on screen, and only the message and
                        // the spinner change.
                        view.showTip(e.getMessage());
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void attachView(ColumnContract.View2 view) {
        super.attachView(view);
        // The repository is assigned after super.attachView, so it becomes usable only once a view
        // is attached.
        repository = DownloadManager.getMediaInstance();
    }
}
