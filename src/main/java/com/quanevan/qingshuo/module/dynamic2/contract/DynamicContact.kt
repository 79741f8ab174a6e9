/*
 * Declares the contract for the dynamic feed list. The View is a list view of DynamicItemBean, and
 * the Presenter adds a like toggle and a label setting on top of pull-to-refresh paging.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean

interface DynamicContact {

    interface View : IListView<DynamicItemBean> {

    }

    /**
     * switchWarm reports its outcome through the Callback instead of a View method, so the caller
     * can update just the single item.
     */
    abstract class Presenter : BasePullPresenter<DynamicContact.View>() {

        //点赞、取消
        abstract fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>)

        //设置返回列表标签
        abstract fun setLabel(label: Int, isMentor: Boolean)
    }
}
