/*
 * A presenter turns following a user, given by id, on or off; its view adds no callbacks of its
 * own.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface LiveEndConnectContract {
    interface View extends Contract.IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void switchFollow(long userId, boolean follow);

    }
}
