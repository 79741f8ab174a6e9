/*
 * Contract for a pull-to-refresh list of DynamicItemBean. The presenter removes items by id,
 * toggles switchWarm, and must supply its own refresh and load.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

/**
 *描述：发布
 */

public interface DynamicMineReleaseContract {

    interface View extends IListView<DynamicItemBean> {

    }

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void remove(long dynId);

        public abstract void switchWarm(long dynaId, boolean isWarm);


        /**
         * Redeclared abstract so that each concrete presenter must implement pullToRefresh and
         * pullToLoad itself.
         */
        @Override
        public abstract void pullToRefresh();

        @Override
        public abstract void pullToLoad();
    }
}
