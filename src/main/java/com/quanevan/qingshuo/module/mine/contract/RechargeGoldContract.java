/*
 * Declares a view and presenter for recharging gold, where the view has two separate success
 * callbacks.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface RechargeGoldContract {
    interface View extends Contract.IView {
        void buyCourseSuccess();

        void onPaySuccess(double gold);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * The pay mode is passed as an int flag, not a boolean.
         */
        public abstract void recharge(double gold, int isWXPayMode);
    }
}
