/*
 * Contract for the pour-info screen. The presenter returns a random user's info and the
 * order-validation result through callbacks. Published pour details and coupon data arrive through
 * View methods instead. Coupons here are fetched per mentor id, and the CouponBean handed to the
 * view may be null.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean

interface HeartPourInfoContact {


    interface View : Contract.IView {
        fun PublishPourSuccess(data: PublishPourDetailsBean)

        fun loadCouponInfo(data: CouponBean?)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun randomUserInfo(callback: Callback<HeartRandomUerInfoBean>)

        abstract fun joinHeartLiveHouse()

        abstract fun getCouponInfo(mentorId: String)

        abstract fun sendPourOutOrderValid(price: String, couponId: String, roomId: String, mentorUserId: String, callBack: Callback<ValidPourBean>)

    }
}
