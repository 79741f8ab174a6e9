/*
 * Lists the downloaded items of one parent and one media type and deletes single items from that
 * list. updateProgress stores the parent id and media type that refresh filters on, and attachView
 * supplies downloadDao, so both are needed before refresh. refresh reads every download record,
 * keeps flag-9995 records whose metadata matches, and hands DownloadMediaItem objects with their
 * total sizes to the view. loadTrack deletes one item and marks that a deletion happened, so
 * detach broadcasts a download-size refresh once.
 */
package app.media.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventPoster;
import contract.TrackContract;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.media.DownloadMediaItem;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.network.transform.IoMainTransformer;
import io.reactivex.schedulers.Schedulers;

public class DownloadAlbumMediaPresenter extends TrackContract.Presenter {

    public RxDownload downloadDao;
    public int mediaType;
    public long parentId;
    /**
     * Set before the delete request runs, so even a failed deletion triggers the size refresh on
     * detach.
     */
    public boolean hasDeletedItem;

    @Override
    public void loadTrack(final DownloadMediaItem item) {
        hasDeletedItem = true;
        // The second argument is passed as true, as in the column-wide delete in the album list.
        downloadDao.deleteServiceDownload(item.getMediaUrl(), true)
                .compose(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both the success and error handlers do the same thing, so the view
                        // removes the item and the delete event is posted whether or not the
                        // deletion succeeded.
                        view.showTrack(item);
                        EventPoster.post("media_item_delete", item);
                    }
                },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showTrack(item);
                                EventPoster.post("media_item_delete", item);
                            }
                        }
                );
    }

    @Override
    public void refresh() {
        view.setRefreshing(true);
        downloadDao.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<DownloadMediaItem>>() {
                    @Override
                    public List<DownloadMediaItem> apply(List<DownloadRecord> downloadRecords) throws Exception {

                        List<DownloadMediaItem> mediaItems = new ArrayList<>();
                        Gson gson = new Gson();
                        MediaExtraJsonBean extraJson;
                        for (DownloadRecord record : downloadRecords) {
                            // Only flag-9995 records are listed, the same filter the album list
                            // uses when grouping.
                            if (record.getFlag() != 9995) {
                                continue;
                            }

                            try {
                                // extra1 is parsed first and converted; if it yields null, extra2
                                // is parsed directly; a parse exception skips that record only.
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
                                    && extraJson.getMediaType() == mediaType
                                    && extraJson.getParentId() == parentId) {
                                // Each item carries the record's total size taken from its
                                // download status.
                                mediaItems.add(DownloadMediaItem.create(extraJson, record.getStatus().getTotalSize()));
                            }
                        }
                        return mediaItems;
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Consumer<List<DownloadMediaItem>>() {
                    @Override
                    public void accept(List<DownloadMediaItem> downloadMediaItems) throws Exception {
                        view.showList(downloadMediaItems);
                        view.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view gets null instead of an empty list.
                        view.showList(null);
                        view.setRefreshing(false);
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        // Posted on detach, not after each delete, so several deletions in one visit cause a
        // single refresh.
        if (hasDeletedItem) {
            EventPoster.postTag("refresh_download_size");
        }
    }

    @Override
    public void updateProgress(long parentId, int mediaType) {
        // Note the parameter order: parent id first, media type second.
        this.parentId = parentId;
        this.mediaType = mediaType;
    }

    @Override
    public void attachView(TrackContract.View2 view) {
        super.attachView(view);
        // Assigned after super.attachView so refresh and loadTrack have a download store.
        downloadDao = DownloadManager.getMediaInstance();
    }
}
