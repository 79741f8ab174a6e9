/*
 * Pairs a list view of DynamicItemBean items with a pull-to-refresh presenter that also offers
 * switchWarm, which takes an item id and the new on/off state.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

public interface DynamicMineCommentContract {

    interface View extends IListView<DynamicItemBean>{

    }

    abstract class Presenter extends BasePullPresenter<View> {


        public abstract void switchWarm(long dynaId, boolean isWarm);
    }
}
