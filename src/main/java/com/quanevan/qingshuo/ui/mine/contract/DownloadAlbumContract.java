/*
 * Lists the callbacks the downloaded-albums screen offers its presenter: a loading state, refresh
 * and load-more outcomes, a storage-space text and removal of one album entry.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.entry.DownloadAlbumEntry;

import java.util.List;

public interface DownloadAlbumContract {

    interface DownloadAlbumView extends Contract.IView {

        void showLoading();

        void onRefreshSuccess(List<DownloadAlbumEntry> data);

        void onRefreshError(Throwable e);

        void onLoadMoreSuccess(List<DownloadAlbumEntry> data);

        void onLoadMoreError(Throwable e);

        /** format: the size the downloads take, e.g. "12MB". */
        void showSpaceInfo(String format);

        void removeAlbum(DownloadAlbumEntry entry);
    }
}
