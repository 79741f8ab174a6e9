/*
 * Builds the list of downloaded audio columns from the media download records and deletes every
 * download of a chosen column. Both paths read all records from downloadDao, which attachView
 * sets, so neither may run before attachView. Each record's metadata is read from extra1 as a
 * DownloadRecordEntry and converted, or, when that parses to null, from extra2 as a
 * MediaExtraJsonBean; records that fail to parse are skipped. refresh groups records of media type
 * 0 by parent id into AudioColumn items with counts and summed sizes, while loadItem deletes the
 * matching records and then tells the view which column went away.
 */
package app.media.presenter;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.analytics.EventPoster;
import contract.AlbumContract;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import app.bean.AudioColumn;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.network.transform.IoMainTransformer;
import io.reactivex.schedulers.Schedulers;

public class DownloadAlbumListPresenter extends AlbumContract.Presenter {

    /**
     * Holds the subscription of the latest refresh so the next refresh can cancel it.
     */
    public Disposable disposable;
    /**
     * Set in attachView; null before that.
     */
    public RxDownload downloadDao;

    @Override
    public void loadItem(AudioColumn audioColumn) {
        // Unlike refresh, this pass does not filter on the record flag, so records of every flag
        // that belong to the column are deleted.
        downloadDao.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<DownloadRecord> list) throws Exception {
                        List<ObservableSource<?>> observableList = new LinkedList<>();
                        Gson gson = new Gson();
                        MediaExtraJsonBean extraJson;
                        for (DownloadRecord record : list) {
                            try {
                                // extra1 is tried first; a null result means that field is empty,
                                // so the older extra2 layout is used instead.
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (entry == null) {
                                    extraJson = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    extraJson = MediaExtraJsonBean.transform(entry);
                                }
                            } catch (Exception e) {
                                // A record whose metadata throws while parsing is left undeleted
                                // rather than failing the whole batch.
                                continue;
                            }

                            if (extraJson != null
                                    && extraJson.getMediaType() == 0
                                    && extraJson.getParentId() == (audioColumn.getId())) {
                                observableList.add(downloadDao.deleteServiceDownload(record.getUrl(), true));
                            }
                        }
                        // mergeDelayError runs all deletions and reports an error only after the
                        // rest have finished, so one failure does not stop the others; an empty
                        // list completes at once, so onComplete still fires.
                        return Observable.mergeDelayError(observableList);
                    }
                })
                .compose(new IoMainTransformer<>())
                .subscribe(new Observer<Object>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Object o) {

                               }

                               // A failed deletion is shown and the column stays; download sizes
                               // are refreshed either way.
                               @Override
                               public void onError(Throwable e) {
                                   if (view != null) {
                                       view.showTip(e.getMessage());
                                   }
                                   EventPoster.postTag("refresh_download_size");
                               }

                               @Override
                               public void onComplete() {

                                   // The view is checked for null because this chain is not
                                   // lifecycle-bound and may finish after the view has been
                                   // detached.
                                   if (view != null) {
                                       view.showItem(audioColumn);
                                   }
                                   EventPoster.postTag("refresh_download_size");
                               }
                           }
                );

    }

    @Override
    public void refresh() {
        // Cancelling the previous refresh stops its result from reaching the view after this newer
        // one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view.setRefreshing(true);
        downloadDao.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<AudioColumn>>() {
                    @Override
                    public List<AudioColumn> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        Map<Long, AudioColumn> map = new ArrayMap<>();

                        Gson gson = new Gson();
                        MediaExtraJsonBean extraJson;
                        AudioColumn columnItem;
                        for (DownloadRecord record : downloadRecords) {
                            // Only records whose flag is 9995 are counted; others are skipped.
                            if (record.getFlag() != 9995) {
                                continue;
                            }

                            try {
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (entry == null) {
                                    extraJson = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    extraJson = MediaExtraJsonBean.transform(entry);
                                }
                            } catch (Exception e) {
                                continue;
                            }

                            if (extraJson != null
                                    && extraJson.getMediaType() == 0) {
                                // For example, three type-0 records with parent 7 and sizes 10, 20
                                // and 30 give one column with id 7, count 3 and total size 60;
                                // title, image and author come from the first of those records.
                                columnItem = map.get(extraJson.getParentId());
                                if (columnItem == null) {
                                    columnItem = new AudioColumn();
                                    columnItem.setId(extraJson.getParentId());
                                    columnItem.setTitle(extraJson.getParentTitle());
                                    columnItem.setImageUrl(extraJson.getParentImageUrl());
                                    columnItem.setAuthor(extraJson.getAuthor());
                                    columnItem.setCount(1);
                                    columnItem.setTotalSize(record.getStatus().getTotalSize());
                                    map.put(extraJson.getParentId(), columnItem);
                                } else {
                                    columnItem.increaseCount();
                                    columnItem.addTotalSize(record.getStatus().getTotalSize());
                                }
                            }
                        }

                        // The list follows the map's iteration order, not the order of the
                        // records.
                        List<AudioColumn> downloadAlbumItems = new ArrayList<>(map.size());
                        for (Map.Entry<Long, AudioColumn> entry : map.entrySet()) {
                            downloadAlbumItems.add(entry.getValue());
                        }
                        return downloadAlbumItems;
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<AudioColumn>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved here, at subscription time, so a refresh started before this one
                        // finishes can dispose it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<AudioColumn> downloadAlbumItems) {
                        view.showList(downloadAlbumItems);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTip(e.getMessage());
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void attachView(AlbumContract.View2 view) {
        super.attachView(view);
        // Fetched after super.attachView so the download store is ready before any load or delete.
        downloadDao = DownloadManager.getMediaInstance();
    }
}
