/*
 * Contract for recharging the balance: recharge takes an amount and a payment type, and the view
 * receives onPaySuccess with the amount.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface RechargeBalanceContract {
    interface View extends Contract.IView {
        void onPaySuccess(double total);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void recharge(double total, int payType);
    }
}
