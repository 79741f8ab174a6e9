/*
 * Loads one album's detail by int id and toggles its subscription, handing the detail bean and the
 * subscription flag to the view.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;

/**
 * 广播专辑详情契约类
 */
public interface RadioAlbumDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData(int id);

        /**
         * Takes the same int id as loadData plus a boolean flag.
         */
        public abstract void switchSubscription(int id, boolean subscribed);
    }

    interface View extends Contract.IView {

        void onLoadData(RadioAlbumDetailBean detail);

        /**
         * 订阅回调
         */
        void onSwitchSubscription(boolean subscribe);
    }
}
