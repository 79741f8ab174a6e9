/*
 * Pairs a view and a presenter for an anchor application: apply takes a name and a reason, and the
 * view has an onApplySuccess callback.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ApplyAnchorContract {
    interface View extends Contract.IView {

        void onApplySuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void apply(String name, String reason);

    }
}
