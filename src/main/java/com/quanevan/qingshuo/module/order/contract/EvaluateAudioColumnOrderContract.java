/*
 * Contract for evaluating an audio column order: the presenter exposes prepare, taking the order
 * id, and send, taking text content, while the view adds nothing beyond Contract.IView.
 */
package com.quanevan.qingshuo.module.order.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface EvaluateAudioColumnOrderContract {

    interface View extends Contract.IView {

    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void send (String content);

        public abstract void prepare (int orderId);
    }
}
