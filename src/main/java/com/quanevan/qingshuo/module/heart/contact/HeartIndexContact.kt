/*
 * Defines the view and presenter contract for the heart index screen. The presenter fetches
 * coupons, banners, a short pour list and a short live list, and runs a countdown, pushing each
 * result into the matching View method. Toggling notifications and looking up the open status
 * return their results through a Callback instead of the View.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem

interface HeartIndexContact {

    interface View : Contract.IView {

        /**
         * The shown presenter passes the formatted remaining time, with end true only on the final
         * tick.
         */
        fun updateTime(time: String, end: Boolean)

        fun loadCouponInfo(bean: List<CouponItem>?)

        fun loadPageData(data: MutableList<HeartIndexBanner>)

        fun loadIndexPour(listPour: MutableList<HeartPourBean>, total: Int)

        fun loadIndexLive(listLive: MutableList<HeartLiveBean>, total: Int)
    }


    abstract class Presenter : BasePresenter<View>() {

        abstract fun startDownTime(time: Long)

        abstract fun getCouponInfo()

        abstract fun getPageData()

        abstract fun getIndexPour()

        abstract fun getIndexLive()

        abstract fun openNotify(openStatus: Boolean, callback: Callback<Boolean>)

        abstract fun heartStatus(callback: Callback<HeartOpenStatus>)
    }
}
