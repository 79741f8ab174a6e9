/*
 * Defines the contract for a pour room screen, close to LiveContract but with a publish flow. The
 * presenter publishes and cancels a pour, starts and refreshes it, ends the live and leaves the
 * room. Unlike LiveContract, its loadCoupon, endLive and validatePour callbacks take non-null
 * result types. The view can also be told to join an Agora channel.
 */
package app.heart.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.chat.bean.AgoraBean
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.tencent.imsdk.v2.V2TIMMessage
import app.ui.ResultCallback

interface PourContract {

    interface PourView : MvpContract.MvpView {
        fun getLastMessage(): V2TIMMessage?
        fun showLoading()
        override fun showError(message: String)
        fun showTip2(hint: String)
        fun showLiveInfo(liveInfo: LiveHouseInfoBean)
        fun setMuted(muted: Boolean)
        fun showCount(count: Int)
        /**
         * The presenter hands the view the AgoraBean, and the view then joins the channel.
         */
        fun joinAgora(agoraBean: AgoraBean)
        fun showPourDetails(pourDetail: PublishPourDetailsBean)
        fun showMessages(messages: List<V2TIMMessage>?)
    }

    abstract class PourPresenter : BasePresenter<PourView>() {
        abstract fun loadDetails()
        /**
         * The room, card and err values are all passed as plain strings.
         */
        abstract fun publishPour(roomId: String, card: String, err: String)
        abstract fun loadCoupon(callback: ResultCallback<CouponItem>)
        abstract fun cancelPublish()
        abstract fun endLive(callback: ResultCallback<HeartLiveEndBean>)
        abstract fun startPour()
        abstract fun refreshPour()
        abstract fun validatePour(liveId: String, pourContent: String, rankId: String, pourWay: String, callback: ResultCallback<ValidPourBean>)
        abstract fun leaveRoom()
        /**
         * The callback may be null when the caller does not need the outcome of the like.
         */
        abstract fun setLike(select: Int, callback: ResultCallback<Boolean>?)
    }
}
