/*
 * Loads radio album or audio column items page by page for one download view, which gets the items
 * and a total count. The presenter also turns a selection into download tasks.
 */
package com.quanevan.qingshuo.module.media.contract;

import android.util.SparseBooleanArray;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

/**
 * 广播电台下载的契约类
 */
public interface MediaPackDownloadContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadRadioAlbumData(int page);

        public abstract void loadAudioColumnData(int page);

        /**
         * Receives an int-to-boolean SparseBooleanArray together with the item list.
         */
        public abstract void createDownloadTask(SparseBooleanArray array, List<MediaExtraJsonBean> data);

    }

    interface View extends Contract.IView {

        void onStartRefresh(boolean isRefresh);

        void onDataLoad(List<MediaExtraJsonBean> data);

        void showTotalCount(int count);

    }
}
