/*
 * Covers matching a random user in a room. The presenter starts or cancels a match and loads the
 * matched user through a callback. Pour details and a possibly null coupon are pushed to the view.
 */
package app.heart.contract

import app.ui.ResultCallback
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean

interface RandomUserContract {
    interface RandomUserView : MvpContract.MvpView {
        fun showPourDetails(pourDetail: PublishPourDetailsBean)
        fun showCoupon(coupon: CouponBean?)
    }
    abstract class RandomUserPresenter : BasePresenter<RandomUserView>() {
        abstract fun matchUser(roomId: String)
        abstract fun cancelMatch()
        abstract fun loadRandomUser(callback: ResultCallback<HeartRandomUerInfoBean>)
        /**
         * Unlike the live and pour contracts, validation here is keyed by a type, a typeId and a
         * money amount rather than a live id and content.
         */
        abstract fun validatePour(type: String, typeId: String, pourMoney: String, pourWay: String, callback: ResultCallback<ValidPourBean>)
    }
}
