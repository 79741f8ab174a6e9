/*
 * Loads a MediaExtraJsonBean list for the downloading screen. Unlike the downloaded contracts
 * there is no delete action, and the view only gets a refresh-start flag and the list.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

public interface DownloadingContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData();

    }

    interface View extends Contract.IView {

        void onStartRefresh(boolean isRefresh);

        void onDataLoad(List<MediaExtraJsonBean> list);

    }
}
