/*
 * Declares a view and presenter that load one RewardedBean for an int tipType and pass it to the
 * view's onLoadOver.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;

public interface RewardedContract {
    interface View extends Contract.IView {
        void onLoadOver(RewardedBean rewardedBean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData(int tipType);
    }
}
