/*
 * Runs the pour info screen's requests: loading a mentor's coupons, fetching a random user,
 * joining the live house, validating an order and placing an order. Validation and placing build
 * the same price, roomId, source, optional couponId and mentorUserId params, and placing also
 * sends codeId from the caller. The validation result goes back through a callback, while the
 * coupon list and the placed order go to view methods. Most requests dismiss the loading dialog in
 * onFinish. Validation dismisses it only on failure, so after a successful validation the dialog
 * stays up.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.contact.HeartPourInfoContact
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.rx.AsyncCall

import io.reactivex.disposables.Disposable

class HeartPourInfoPresenter : HeartPourInfoContact.Presenter() {
    /**
     * Asks for up to 100 coupons in a single page, filtered by mentorId with status 0. type is
     * sent as the string "3", unlike the integer types used elsewhere. No further pages are
     * requested.
     */
    override fun getCouponInfo(mentorId: String) {
        var params = mutableMapOf<String, Any>()
        params["thisPage"] = 1
        params["limit"] = 100
        params["type"] = "3"
        params["status"] = 0
        params["mentorId"] = mentorId
        HttpUtils.compat()
            .getCouponList(
                params,
                App.token,
                App.headToken
            )
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<CouponBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: CouponBean?, msg: String) {
                    mView.loadCouponInfo(data)
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * The request and handling are the same as randomUserInfo in HeartLiveListPresenter: empty
     * params, and the result goes to the callback.
     */
    override fun randomUserInfo(callback: Callback<HeartRandomUerInfoBean>) {
        var params = mutableMapOf<String, Any>()
        HttpUtils.compat()
            .randomUserInfo(
                params,
                App.token,
                App.headToken
            )
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartRandomUerInfoBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: HeartRandomUerInfoBean?, msg: String) {
                    callback.call(data)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }

            })
    }

    /**
     * Sends empty params and ignores the body of a successful response. The view only sees the
     * dialog dismissed, or an error toast.
     */
    override fun joinHeartLiveHouse() {
        var params = mutableMapOf<String, Any>()
        HttpUtils.compat()
            .joinHeartLiveHouse(
                params,
                App.token,
                App.headToken
            )
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }

                override fun onSuccess(data: Any?, msg: String) {

                }

            })
    }

    /**
     * The result reaches callBack only on success. On failure the view dismisses the dialog and
     * shows the message. onFinish is empty, so on success nothing here dismisses the loading
     * dialog.
     */
    override fun sendPourOutOrderValid(
        price: String,
        couponId: String,
        roomId: String,
        mentorUserId: String,
        callBack: Callback<ValidPourBean>
    ) {

        val params = mutableMapOf<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        // An empty couponId leaves the key out instead of sending an empty value. For example,
        // couponId "" sends only price, roomId, source and mentorUserId.
        if (couponId != "") params["couponId"] = couponId
        params["mentorUserId"] = mentorUserId
        HttpUtils.compat()
            .sendPourOutOrderValid(params, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<ValidPourBean>() {
                override fun onSuccess(data: ValidPourBean, msg: String) {
                    callBack.call(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.dismissLoadingDialog()
                    mView.showErrorToast(msg)
                }

                override fun onFinish() {

                }

            })
    }


    /**
     * Sends the validation fields plus codeId, but here mentorUserId is a Long and roomId an Int,
     * whereas validation takes both as strings. The placed order reaches the view through
     * PublishPourSuccess.
     */
    fun sendPourOutOrder(
        price: String,
        couponId: String,
        mentorUserId: Long,
        roomId: Int,
        codeId: Long
    ) {

        val params = mutableMapOf<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        if (couponId != "") params["couponId"] = couponId
        params["mentorUserId"] = mentorUserId
        params["codeId"] = codeId

        HttpUtils.compat()
            .sendPourOutOrder(params, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PublishPourDetailsBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: PublishPourDetailsBean, msg: String) {
                    mView.PublishPourSuccess(data)
                }

                // Failure uses showToast instead of the showErrorToast used by the other requests,
                // and the dialog is dismissed here as well as in onFinish.
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showToast(msg)
                    mView.dismissLoadingDialog()
                }
            })
    }
}
