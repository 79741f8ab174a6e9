/*
 * Declares a view and presenter for exchanging gold to diamonds: exchange takes a gold amount,
 * while the success callback receives a diamond amount, both as double.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ExchangeDiamondContract {
    interface View extends Contract.IView {
        void onExchangeSuccess(double diamond);

        void onInit(double gold);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void exchange(double gold);

        public abstract void initAsset();
    }
}
