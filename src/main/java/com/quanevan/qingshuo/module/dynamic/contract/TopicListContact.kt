/*
 * Defines one topic's paged dynamic list, with warm toggling and labelling.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean

interface TopicListContact {

    interface View : IListView<DynamicItemBean>

    abstract class Presenter : BasePullPresenter<TopicListContact.View>() {
        abstract fun switchWarm(id: Long, warm: Boolean, callback: Callback<Boolean>)

        /**
         * Unlike the other contracts, label is a Long here, and a topicId is also required.
         */
        abstract fun setLabel(label: Long, isMentor: Boolean, topicId: Long)
    }
}
