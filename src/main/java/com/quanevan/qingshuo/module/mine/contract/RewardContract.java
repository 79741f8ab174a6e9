/*
 * Declares a view and presenter that load a reward list for an int tipType. The view receives a
 * @Nullable list, so it must handle null.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;

import java.util.List;

public interface RewardContract {
    interface View extends Contract.IView {
        void onLoadOver(@Nullable List<RewardListBean.RewardBean> list);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void loadData(int tipType);
    }
}
