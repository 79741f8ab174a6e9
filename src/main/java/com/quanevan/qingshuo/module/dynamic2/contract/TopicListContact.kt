/*
 * Declares the contract for the list of dynamics under one topic, with paging, a like toggle and a
 * label setting.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean

interface TopicListContact {

    interface View : IListView<DynamicItemBean> {

    }

    abstract class Presenter : BasePullPresenter<TopicListContact.View>() {

        //设置返回列表标签
        abstract fun setLabel(label: Long, isMentor: Boolean, topicId: Long)

        //点赞、取消
        abstract fun switchWarm(id: Long, warm: Boolean, callback: Callback<Boolean>)
    }
}
