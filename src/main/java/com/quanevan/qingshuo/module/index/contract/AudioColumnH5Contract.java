/*
 * Pairs a presenter that switches the user's subscription to an audio column with a view that is
 * told the outcome afterwards; the presenter is typed to this view through BasePresenter.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface AudioColumnH5Contract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 切换关注状态
         *
         * @param subscribed 关注状态
         * @param columnID   音频栏目id
         */
        public abstract void switchSubscription(boolean subscribed, int columnID);

    }

    interface View extends Contract.IView {

        void onSwitchSubscription(boolean isCancel);
    }

}
