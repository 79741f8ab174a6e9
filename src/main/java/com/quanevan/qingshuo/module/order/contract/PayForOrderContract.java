/*
 * Contract for the order payment screen. The presenter is prepared with an AbsPayForOrder that
 * supplies the order-specific data, loads the account balance into a Callback<Double>, and pays
 * with a pay type, selected price and close flag. The view is told of failure, success or
 * cancellation, the last with the order id.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.order.module.AbsPayForOrder;

public interface PayForOrderContract {

    interface View extends Contract.IView {
        //支付失败
        void onPayFailure();

        //支付成功
        void onPaySuccess();

        //支付被取消
        void onPayCanceled(long orderId);
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare (AbsPayForOrder payForOrder);

        public abstract void loadBalance(Callback<Double> doubleCallback);

        public abstract void pay(int payType, double currentSelectPrice, boolean close);
    }
}
