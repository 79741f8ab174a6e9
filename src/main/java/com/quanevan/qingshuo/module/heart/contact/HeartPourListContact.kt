/*
 * Extends the pull-list contract for HeartPourBean items with a coupon fetch, whose possibly null
 * list is handed to the view's loadCouponInfo.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem

/**
 * 心动倾诉
 */
interface HeartPourListContact {

    interface View : IListView<HeartPourBean> {
        fun loadCouponInfo(bean: List<CouponItem>?)

    }

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun getCouponInfo()
    }
}
