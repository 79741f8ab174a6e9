/*
 * Declares a View that receives a DiscoverGuideDataBean through onGetGuideData, and a Presenter
 * bound to that View whose getGuideData takes no arguments and returns nothing.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.discover.bean.DiscoverGuideDataBean;

public interface DiscoverContract {

    interface View extends Contract.IView {
        void onGetGuideData(DiscoverGuideDataBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGuideData();
    }

}
