/*
 * View callbacks for the in-progress downloads screen: a loading state, plus success and error
 * results for refresh and for load-more. Each success carries DownloadRecordEntry rows.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;

import java.util.List;

public interface DownloadTaskContract {

    interface DownloadTaskView extends Contract.IView {

        void showLoading();

        void onRefreshSuccess(List<DownloadRecordEntry> data);

        void onRefreshError(Throwable e);

        void onLoadMoreSuccess(List<DownloadRecordEntry> data);

        void onLoadMoreError(Throwable e);
    }
}
