/*
 * Pairs a list view of warm entries with a pull-to-refresh presenter that receives an int id
 * through setId.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;

public interface WarmListContract {

    interface View extends IListView<DynamicWarmItemBean> {

    }

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void setId(int id);

    }
}
