/*
 * Loads the media download records for the downloading list and passes them to the view as
 * MediaExtraJsonBean items. Records with flag 9994, 9999 or 9995 are left out. Each remaining
 * record is parsed from extra1 through transform or, when that yields null, from extra2. attach
 * must be called first, because it sets rxDownload.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.contract.DownloadingContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadingPresenterImpl extends DownloadingContract.Presenter {
    /**
     * Set in attach; loadData depends on it.
     */
    private RxDownload rxDownload;

    @Override
    public void attach(DownloadingContract.View view) {
        super.attach(view);
        rxDownload = DownloadManager.getMediaInstance();
    }

    @Override
    public void loadData() {
        // Turned off again in both onNext and onError.
        mView.onStartRefresh(true);

        // No handle is kept, so a second call does not cancel a load that is still running.
        rxDownload.getTotalDownloadRecords()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(List<DownloadRecord> records) throws Exception {
                        List<MediaExtraJsonBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        DownloadRecordEntry recordEntry;
                        MediaExtraJsonBean extraJsonBean;
                        for (DownloadRecord record : records) {
                            // Records with any of these three flags are excluded; every other flag
                            // value is kept.
                            if (record.getFlag() == 9994
                                    || record.getFlag() == 9999
                                    || record.getFlag() == 9995) {
                                continue;
                            }
                            try {
                                // Parse order: extra1 through transform first, and extra2 only
                                // when extra1 yields null.
                                recordEntry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (recordEntry == null) {
                                    extraJsonBean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                } else {
                                    extraJsonBean = MediaExtraJsonBean.transform(recordEntry);
                                }
                            } catch (Exception ignore) {
                                // A record whose JSON fails to parse is skipped rather than
                                // failing the whole list.
                                continue;
                            }
                            if (extraJsonBean == null) {
                                continue;
                            }
                            // No media-type filter applies here, so every parsed item is listed in
                            // record order.
                            list.add(extraJsonBean);
                        }
                        return list;
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaExtraJsonBean> dataList) {
                        mView.onDataLoad(dataList);
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view receives null rather than a list, and must handle that
                        // as the failed case.
                        mView.onDataLoad(null);
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
