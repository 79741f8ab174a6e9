/*
 * Mirrors the downloaded column contract for radio albums. The presenter loads or deletes
 * RadioAlbumDownloadedEntry items, and the view gets refresh start, the loaded list and each
 * deleted item.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.entry.RadioAlbumDownloadedEntry;

import java.util.List;

public interface DownloadedRadioAlbumContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData();

        public abstract void delete(RadioAlbumDownloadedEntry item);

    }

    interface View extends Contract.IView {

        void onStartRefresh(boolean isRefresh);

        void onDataLoad(List<RadioAlbumDownloadedEntry> data);

        void onDelete(RadioAlbumDownloadedEntry item);

    }
}
