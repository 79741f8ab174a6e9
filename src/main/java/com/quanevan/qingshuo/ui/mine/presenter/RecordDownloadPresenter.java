package com.quanevan.qingshuo.ui.mine.presenter;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.entry.DownloadRecordStrategyEntry;
import com.quanevan.qingshuo.ui.mine.contract.RecordDownloadContract;

import java.util.List;

/**
 * Shows the records of one downloaded album, handed over by the album list.
 */
public class RecordDownloadPresenter extends BasePresenter<RecordDownloadContract.RecordDownloadView> {

    public void updateDownloads(List<DownloadRecordStrategyEntry> records) {
        if (view != null) view.showDownloads(records);
    }
}
