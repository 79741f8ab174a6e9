/*
 * Declares a view and presenter for withdrawing: showData takes a bank card bean and an asset bean
 * together as one androidx Pair, and withdraw takes a double amount.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

public interface WithdrawContract {
    interface View extends Contract.IView {
        /**
         * Success is reported with a message String rather than an amount.
         */
        void onWithdrawSuccess(String message);

        void showData(Pair<MineBankcardBean, MineAssetBean> pair);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void initData();

        public abstract void withdraw(double balance);
    }
}
