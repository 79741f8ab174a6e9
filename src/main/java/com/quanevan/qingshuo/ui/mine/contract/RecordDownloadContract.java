/*
 * A view contract with a single callback, which hands the screen the list of downloaded records to
 * show.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.entry.DownloadRecordStrategyEntry;

import java.util.List;

public interface RecordDownloadContract {

    interface RecordDownloadView extends Contract.IView {

        void showDownloads(List<DownloadRecordStrategyEntry> records);
    }
}
