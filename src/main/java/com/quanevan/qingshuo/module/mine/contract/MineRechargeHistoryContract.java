/*
 * Declares a recharge history list that adds nothing to IListView or BasePullPresenter, so all
 * list behaviour comes from those base types.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;

public interface MineRechargeHistoryContract {
    interface View extends IListView<RechargeHistoryBean> {
    }

    public static abstract class Presenter extends BasePullPresenter<View> {

    }
}
