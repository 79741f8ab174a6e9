/*
 * Pairs a view and a presenter for cancelling an order: the presenter takes the real order id and
 * a reason string, and the view has a no-argument cancelOrder callback.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface CancelPourReasonContract {

    interface View extends Contract.IView {
        void cancelOrder();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void cancelOrder(String realOrderId, String reason);
    }

}
