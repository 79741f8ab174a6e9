/*
 * Collects the parsed entries of download records not flagged 9995 and hands them to the view.
 * Along the way it posts an event saying whether any such entries exist.
 */
package com.quanevan.qingshuo.ui.mine.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.ui.mine.contract.DownloadTaskContract;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

import app.network.transform.IoMainTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Loads the radio downloads not yet finished (flag other than 9995) and tells the download screen
 * whether to show its "downloading" indicator.
 */
public class DownloadTaskPresenter extends BasePresenter<DownloadTaskContract.DownloadTaskView> {

    public void refresh() {
        // The same record source as the album list, filtered the other way.
        DownloadManager.getMediaInstance().getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadRecordEntry>>() {
                    @Override
                    public List<DownloadRecordEntry> apply(List<DownloadRecord> records) {
                        List<DownloadRecordEntry> list = new ArrayList<>();
                        Gson gson = new Gson();
                        for (DownloadRecord record : records) {
                            if (record.getFlag() == 9995) continue;
                            try {
                                // Only extra1 is read, with no fallback to extra2. Null results
                                // are skipped and parse errors are swallowed, so a bad record is
                                // simply left out.
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (entry != null) list.add(entry);
                            } catch (Exception ignored) {
                            }
                        }
                        return list;
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<DownloadRecordEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DownloadRecordEntry> list) {
                        // Posted before the view check, so listeners still learn the indicator
                        // state when this screen has no view. The value is true when at least one
                        // entry was parsed.
                        EventBus.post(new Event<>("mine_download_indicator", !list.isEmpty()));
                        if (view != null) view.onRefreshSuccess(list);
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
}
