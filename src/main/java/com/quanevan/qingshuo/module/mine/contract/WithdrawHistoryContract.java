/*
 * Declares a withdraw history list built on IListView, adding only showTotalPrice for a double
 * sum, while the presenter adds nothing to BasePullPresenter.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;

public interface WithdrawHistoryContract {
    interface View extends IListView<WithdrawHistoryBean.HistoryBean> {
        void showTotalPrice(double sum);
    }

    public static abstract class Presenter extends BasePullPresenter<View> {

    }
}
