/*
 * Pairs a paged presenter, which must receive a type before loading, with a list view of
 * PushCustomContentBean items.
 */
package com.quanevan.qingshuo.module.chat.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.bean.PushCustomContentBean

interface ChatOrderNotifyContact {

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun setType(type: Int)
    }

    interface View : IListView<PushCustomContentBean>
}
