/*
 * Contract for the live-house room screen, which combines room info, praise counts, a pour
 * countdown and IM message history built on Tencent IM V2TIMMessage objects. Most results flow
 * from the presenter into the View methods. Leaving the house, fetching a coupon, validating an
 * order and reporting time return through Callbacks instead. The view also exposes getOldestMsg,
 * so state is read back from the view as well.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.tencent.imsdk.v2.V2TIMMessage

interface HeartPourLiveHouseContact {

    interface View : Contract.IView {

        fun loadLiveHouseInfo(info: LiveHouseInfoBean)

        fun loadBusy()

        fun loadPraise(count: String)

        fun updatePourTime(formatTime: String)

        fun userCancelStatus(isFinish: Boolean)

        fun PublishPourSuccess(data: PublishPourDetailsBean)

        //退出房间发送接口请求
        fun leaveRoomRequest(status: Int)

        fun onLoadLastPager(data: List<V2TIMMessage>?)

        /**
         * Returns a nullable message, so callers must handle a view that holds no message.
         */
        fun getOldestMsg(): V2TIMMessage?

    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun getLiveHouseInfo()

        abstract fun praiseClick()

        abstract fun pullToRefresh()

        abstract fun startDownTime()

        abstract fun enterOrderLeaveRoom()

        /**
         * The callback parameter is nullable, so callers may report a status without waiting for a
         * result.
         */
        abstract fun timeReportService(status: Int, call: Callback<Boolean>?)

        // 退出房间
        abstract fun leaveHouse(call: Callback<HeartLiveEndBean>)

        // 获取优惠券
        abstract fun getCouponInfo(call: Callback<CouponItem>)

        abstract fun sendPourOutOrderValid(price: String, couponId: String, roomId: String, mentorUserId: String, callBack: Callback<ValidPourBean>)

    }
}
