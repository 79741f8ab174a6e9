/*
 * Contract for a screen that shows both pour and live lists: the presenter's getIndexPour and
 * getIndexLive results arrive through the two View load methods, which, unlike the index contract,
 * take no total count.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean

/**
 * 心动倾诉 && 结束心动
 */
interface HeartPourEndContact {

    interface View : Contract.IView {

        fun loadIndexPour(listPour: MutableList<HeartPourBean>)

        fun loadIndexLive(listLive: MutableList<HeartLiveBean>)
    }


    abstract class Presenter : BasePresenter<View>() {

        abstract fun getIndexPour()

        abstract fun getIndexLive()

    }
}
