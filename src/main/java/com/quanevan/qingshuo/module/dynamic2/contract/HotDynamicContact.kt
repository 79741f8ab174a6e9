/*
 * Declares the contract for the hot dynamics list, with a like toggle and a label setting on top
 * of pull-to-refresh paging.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView

interface HotDynamicContact {

    /**
     * The items are typed as Any, unlike the other dynamic lists, so the rows can be of mixed
     * types.
     */
    interface View : IListView<Any> {
    }

    abstract class Presenter : BasePullPresenter<HotDynamicContact.View>() {
        //点赞、取消
        abstract fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>)

        //设置返回列表标签
        abstract fun setLabel(label: Int, isMentor: Boolean)
    }
}
