/*
 * Declares what the batch-download screen must handle: a fresh load starting, a first page that
 * replaces the list or fails, later pages that are appended or fail, and a record count.
 */
package com.quanevan.qingshuo.ui.radio.contract;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;

import java.util.List;

/**
 * Picking records of one album to download in a batch.
 */
public interface AlbumPackDownloadContract {

    interface ViewCallback extends MvpContract.MvpView {

        void onLoadStart();

        void refreshRecords(List<AlbumRecordBean> datas);

        void onRefreshError(Throwable e);

        void appendRecords(List<AlbumRecordBean> datas);

        void onLoadMoreError(Throwable e);

        void setCountText(int count);
    }
}
