/*
 * Pairs a home-page view, which receives data through showData and a refresh flag through
 * startRefresh, with a presenter whose initData starts loading.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;

/**
 * 首页
 */
public interface IndexContract {
    interface View extends Contract.IView{

        void showData(IndexDataBean data);

        void startRefresh(boolean flag );
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void initData();
    }
}
