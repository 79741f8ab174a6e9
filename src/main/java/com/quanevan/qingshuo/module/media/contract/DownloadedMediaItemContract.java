/*
 * Lists downloaded items of one pack given through prepare. The presenter loads or deletes
 * MediaExtraJsonBeanWrapper items and reports refresh start, data and deletions to the view.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.event.body.MediaExtraJsonBeanWrapper;

import java.util.List;

public interface DownloadedMediaItemContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes packId before packType, the reverse of the order in MediaPlayContract.
         */
        public abstract void prepare(long packId, int packType);

        public abstract void loadData();

        public abstract void delete(MediaExtraJsonBeanWrapper item);
    }

    interface View extends Contract.IView {

        void onStartRefresh(boolean isRefresh);

        void onDataLoad(List<MediaExtraJsonBeanWrapper> data);

        void onDelete(MediaExtraJsonBeanWrapper item);

    }
}
