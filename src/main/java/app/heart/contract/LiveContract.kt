/*
 * Defines how a live room screen and its presenter interact. The presenter loads details and
 * starts, refreshes, ends and leaves the live. It also loads a coupon, validates a pour and sets a
 * like. One-off results come back through ResultCallback, with nullable result types for the
 * coupon, end and validation calls. Ongoing state such as room info, mute, count, pour details and
 * messages is pushed to view methods.
 */
package app.heart.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.tencent.imsdk.v2.V2TIMMessage
import app.ui.ResultCallback

interface LiveContract {
    interface LiveView : MvpContract.MvpView {
        fun getLastMessage(): V2TIMMessage?
        fun showLoading()
        override fun showError(message: String)
        fun showTip3(hint: String)
        fun showLiveInfo(liveInfo: LiveHouseInfoBean)
        fun setMuted(muted: Boolean)
        fun showCount(count: Int)
        fun showPourDetails(pourDetail: PublishPourDetailsBean)
        fun showMessages(messages: List<V2TIMMessage>?)
    }

    abstract class LivePresenter : BasePresenter<LiveView>() {
        abstract fun loadDetails()
        abstract fun loadCoupon(callback: ResultCallback<CouponItem?>)
        abstract fun refresh()
        abstract fun endLive(callback: ResultCallback<HeartLiveEndBean?>)
        abstract fun startLive()
        abstract fun leaveRoom()
        abstract fun validatePour(liveId: String, pourContent: String, rankId: String, pourWay: String, callback: ResultCallback<ValidPourBean?>)
        abstract fun cancelPour()
        /**
         * The callback is nullable, so a like can be set without waiting for its outcome.
         */
        abstract fun setLike(select: Int, callback: ResultCallback<Boolean>?)
    }
}
