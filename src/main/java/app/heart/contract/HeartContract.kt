/*
 * Defines the contract between a heart screen and its presenter. The presenter loads an index,
 * refreshes, pages and stops. The view receives live and pour lists with separate totals, pour
 * pages, banners, coupons and messages. Checking and changing the open status report back through
 * ResultCallback rather than through view methods.
 */
package app.heart.contract

import app.ui.ResultCallback
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem

interface HeartContract {

    interface HeartView : MvpContract.MvpView {
        fun showLiveAndPour(liveList: List<HeartLiveBean>, liveTotal: Int, pourList: List<HeartPourBean>, pourTotal: Int)
        fun showPourList(pourList: List<HeartPourBean>, pourTotal: Int)
        /**
         * Besides the text, the view gets a refresh flag along with each message.
         */
        fun showMessage(info: String, refresh: Boolean)
        fun showCoupons(coupons: List<CouponItem>?)

        fun showBanners(banners: List<HeartIndexBanner>)
        fun dismissFullLoading()
    }

    abstract class HeartPresenter : BasePresenter<HeartView>() {
        abstract fun loadIndex()
        abstract fun refresh()
        abstract fun loadMore()
        abstract fun stop()
        abstract fun checkOpenStatus(callback: ResultCallback<HeartOpenStatus>)
        /**
         * The outcome of the change arrives as a Boolean in the callback, not through HeartView.
         */
        abstract fun setOpenStatus(open: Boolean, callback: ResultCallback<Boolean>)
        abstract fun removeLive(id: Long)
    }
}
