/*
 * Pairs a paged list View of DynamicItemBean rows with a pull presenter that adds two actions:
 * toggling a warm flag and setting a label.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean

interface DynamicContact {

    interface View : IListView<DynamicItemBean> {

    }

    abstract class Presenter : BasePullPresenter<View>() {

        /**
         * Returns nothing; the outcome reaches the caller only through callBack.
         */
        abstract fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>)

        /**
         * 设置标签
         */
        abstract fun setLabel(label: Int, isMentor: Boolean)

    }
}
