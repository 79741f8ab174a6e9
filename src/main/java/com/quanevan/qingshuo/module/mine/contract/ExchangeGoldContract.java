/*
 * Declares a view and presenter for exchanging diamonds to gold: exchange takes a diamond amount,
 * while the success callback receives a gold amount, both as double.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ExchangeGoldContract {
    interface View extends Contract.IView {
        void onExchangeSuccess(double gold);

        void onInit(double diamond);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void exchange(double diamond);

        public abstract void initAsset();
    }
}
