/*
 * Binds a LivePredictBean list view to BasePullPresenter and adds no members of its own to either
 * side.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.live.bean.LivePredictBean;

public interface LivePredictContract {
    interface View extends IListView<LivePredictBean> {
    }

    abstract class Presenter extends BasePullPresenter<View> {

    }
}
