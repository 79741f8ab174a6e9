/*
 * Lists and deletes the downloads that belong to one parent and media type. prepare sets the
 * parent id and type, and attach obtains the media download instance. loadData scans every
 * download record, decodes each record's JSON extras and keeps flagged records that match both the
 * type and the parent. Each match is wrapped together with its total size. delete removes one
 * download. Once any delete has run, detach posts a single refresh_download_size event, so the
 * size refresh waits until the presenter detaches.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.MediaExtraJsonBeanWrapper;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.contract.DownloadedMediaItemContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadedMediaItemPresenterImpl extends DownloadedMediaItemContract.Presenter {
    /**
     * Filter values from prepare. Both stay 0 until prepare is called.
     */
    private long parentId;
    private int type;

    private RxDownload rxDownload;

    /**
     * Set by the first delete and never cleared, so detach posts the size refresh at most once per
     * attach cycle.
     */
    private boolean notify;

    @Override
    public void attach(DownloadedMediaItemContract.View view) {
        super.attach(view);

        // loadData and delete rely on this instance, so attach has to come first.
        rxDownload = DownloadManager.getMediaInstance();
    }

    @Override
    public void prepare(long parentId, int type) {
        this.parentId = parentId;
        this.type = type;
    }

    @Override
    public void loadData() {
        mView.onStartRefresh(true);
        rxDownload.getTotalDownloadRecords()
                .observeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<MediaExtraJsonBeanWrapper>>() {
                    @Override
                    public List<MediaExtraJsonBeanWrapper> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List<MediaExtraJsonBeanWrapper> list = new ArrayList<>();
                        Gson gson = new Gson();

                        for (DownloadRecord record : downloadRecords) {
                            // only records carrying the media download flag
                            if (record.getFlag() != 9995) {
                                continue;
                            }

                            MediaExtraJsonBean bean;
                            try {
                                // Like the column list, extra1 is read first and extra2 is used
                                // only when extra1 gives null. Unparsable records are skipped.
                                DownloadRecordEntry recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    bean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception e) {
                                continue;
                            }

                            // Both the media type and the parent id must equal the values from
                            // prepare. Unlike the column list, the type is not fixed to 0.
                            if (bean != null && bean.getMediaType() == type && bean.getParentId() == parentId) {
                                // The wrapper pairs the decoded bean with the record's total size.
                                list.add(MediaExtraJsonBeanWrapper.wrapper(bean, record.getStatus().getTotalSize()));
                            }
                        }

                        return list;
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<List<MediaExtraJsonBeanWrapper>>() {
                    @Override
                    public void accept(List<MediaExtraJsonBeanWrapper> list) throws Exception {
                        mView.onDataLoad(list);
                        mView.onStartRefresh(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view receives null instead of a list, and the refresh
                        // indicator is still turned off.
                        mView.onDataLoad(null);
                        mView.onStartRefresh(false);
                    }
                });
    }

    @Override
    public void delete(MediaExtraJsonBeanWrapper entry) {
        // Set before the request, so detach posts the size refresh even if the deletion fails.
        notify = true;
        // This stream is bound to the view's destruction but, unlike loadData, has no AsyncCall
        // applied.
        rxDownload.deleteServiceDownload(entry.getMediaUrl(), true)
                .compose(bindOnDestroy())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Success and failure run the same two steps. The item leaves the list and
                        // media_item_delete is posted even when deletion failed.
                        mView.onDelete(entry);
                        EventHelper.post("media_item_delete", entry);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDelete(entry);
                        EventHelper.post("media_item_delete", entry);
                    }
                });
    }

    @Override
    public void detach() {
        // The base detach runs before the event is posted.
        super.detach();
        
        // One size refresh covers all deletions made while this presenter was attached.
        if (notify) {
            EventHelper.postByTag("refresh_download_size");
        }
    }
}
