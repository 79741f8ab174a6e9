/*
 * Declares a view and presenter for bank card data: getBankcard takes no arguments, and the view
 * receives one MineBankcardBean through showData.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

public interface MineBankcardContract {

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void getBankcard();
    }

    public interface View extends Contract.IView {
        void showData(MineBankcardBean mineBankcardBean);
    }
}
