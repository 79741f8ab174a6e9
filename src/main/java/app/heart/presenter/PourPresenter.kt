/*
 * Presenter for the pour screens that makes four API requests. Each one builds a HashMap of
 * parameters, calls a method on ApiManager.getVideoService with App.token and App.headToken, and
 * composes IoMainTransformer and bindLifecycle before subscribing an HttpCallbackCompat. Results
 * reach the screen either through the inherited view or through a ResultCallback passed in by the
 * caller. Each request stands alone, and no state is kept between calls.
 */
package app.heart.presenter

import io.reactivex.disposables.Disposable
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import app.heart.contract.RandomUserContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback

class PourPresenter : RandomUserContract.RandomUserPresenter() {

    /**
     * Despite its name, this asks for page 1 of up to 100 coupon records of type "3" with status 0
     * for the given mentorId. The result is passed to view.showCoupon and may be null.
     */
    override fun matchUser(mentorId: String) {
        val params = HashMap<String, Any>()
        params["thisPage"] = 1
        params["limit"] = 100
        params["type"] = "3"
        params["status"] = 0
        params["mentorId"] = mentorId
        ApiManager.getVideoService()
            .getUserCouponList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<CouponBean>() {
                override fun onSuccess(bean: CouponBean?, msg: String) {
                    view.showCoupon(bean)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun cancelMatch() {

    }

    /**
     * Sends an empty parameter map and hands the possibly null response to callback.onResult
     * rather than to the view.
     */
    override fun loadRandomUser(callback: ResultCallback<HeartRandomUerInfoBean>) {
        val params = HashMap<String, Any>()
        ApiManager.getVideoService()
            .getHeartPourOutCode(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartRandomUerInfoBean>(view) {
                override fun onSuccess(bean: HeartRandomUerInfoBean?, msg: String) {
                    callback.onResult(bean)
                }

                // This override does not call super, so the inherited error handling is replaced
                // and only the exception message reaches the view.
                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

            })
    }


    /**
     * couponId is sent only when it is non-empty. For example, an empty couponId yields just
     * price, roomId, source and mentorUserId, all sent as the caller gave them.
     */
    override fun validatePour(
        price: String,
        couponId: String,
        roomId: String,
        mentorUserId: String,
        callBack: ResultCallback<ValidPourBean>
    ) {
        val params = HashMap<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        if (couponId != "") {
            params["couponId"] = couponId
        }
        params["mentorUserId"] = mentorUserId
        app.network.ApiManager.getVideoService()
            .checkPourOutBeforeOrder(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ValidPourBean>() {
                override fun onSuccess(data: ValidPourBean, msg: String) {
                    callBack.onResult(data)
                }

                // onFinish is empty here, so failure is the only path in this method that
                // dismisses loading. On success, loading stays up.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.dismissLoading()
                    view.showTip(msg)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Uses the same parameters as validatePour, including the empty-couponId rule, but takes
     * mentorUserId as Long and roomId as Int and adds codeId. The created order details go to
     * view.showPourDetails.
     */
    fun publishPour(
        price: String,
        couponId: String,
        mentorUserId: Long,
        roomId: Int,
        codeId: Long
    ) {
        val params = HashMap<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        if (couponId != "") {
            params["couponId"] = couponId
        }
        params["mentorUserId"] = mentorUserId
        params["codeId"] = codeId
        app.network.ApiManager.getVideoService()
            .createPourOutOrder(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PublishPourDetailsBean>() {
                override fun onSuccess(data: PublishPourDetailsBean, msg: String) {
                    view.showPourDetails(data)
                }

                // onFinish calls dismissLoading as well, so this dismissal is not the only one on
                // the failure path.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showToast(msg)
                    view.dismissLoading()
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
