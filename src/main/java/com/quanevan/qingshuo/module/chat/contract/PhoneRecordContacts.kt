/*
 * The presenter takes a date range, a user id and an order flag before paging. The view also
 * receives a total duration in seconds.
 */
package com.quanevan.qingshuo.module.chat.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.chat.bean.PhoneRecordBean

interface PhoneRecordContacts {

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun setBaseTime(start: String, end: String, user: Long, fromOrder: Boolean)
    }

    interface View : IListView<PhoneRecordBean> {
        fun setTotalSecond(second: Long)
    }
}
