/*
 * A presenter takes a LiveEndBean through prepare and offers a follow call with no arguments; its
 * view has an onFollow callback.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;

public interface LiveEndContract {
    interface View extends Contract.IView {

        void onFollow();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare(LiveEndBean endBean);

        public abstract void follow();
    }
}
