/*
 * Drives the heart index screen by sending HttpUtils.compat() requests that carry App.token and
 * App.headToken. Each request runs through AsyncCall or DelayCall, is bound to the destroy
 * lifecycle and hands its result to the View or to a Callback. startDownTime is the only method
 * that makes no request; it runs a one-second Rx countdown instead. Most handlers dismiss the
 * loading dialog in onFinish, while the pour and live previews use callbacks built without the
 * view and drop failures silently.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean
import com.quanevan.qingshuo.module.heart.contact.HeartIndexContact
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall
import com.quanevan.qingshuo.utils.PhoneUtils
import com.quanevan.qingshuo.utils.TimeUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HeartIndexPresenter : HeartIndexContact.Presenter() {

    /**
     * Sends an empty parameter map. The callback runs only from onSuccess, and onError is
     * overridden with an empty body, so a failed request gives the caller no result.
     */
    override fun heartStatus(callback: Callback<HeartOpenStatus>) {
        val param = mutableMapOf<String, Any>()
        HttpUtils.compat().getHeartOpenStatus(param, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<HeartOpenStatus>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: HeartOpenStatus, msg: String) {
                        callback.call(data)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * intervalRange emits 1 through time, the first after one second and then one per second, and
     * each tick reports time minus the tick as the seconds left. For time = 3 the view gets 2, 1
     * and 0, with end true only on the 0 tick. A time of 0 emits nothing, and a negative time
     * makes intervalRange throw.
     */
    override fun startDownTime(time: Long) {
        // 倒计时 Rx
        Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS)
                .compose(AsyncCall())
                .compose(mView.bindOnDestroy())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(aLong: Long) {
                        mView.updateTime(TimeUtils.timeFormat((time - aLong).toInt()), time == aLong)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Returns without a request for logged-out users or on an emulator, so loadCouponInfo is not
     * called in those cases; this request also sends App.deviceId.
     */
    override fun getCouponInfo() {
        if (!App.isLoggedIn()) {
            return
        }
        if (PhoneUtils.isEmulator(mView.context)) {
            return
        }
        val param = mutableMapOf<String, Any>()
        param["types"] = "1,3"
        HttpUtils.compat().getIndexCouponInfo(param, App.token, App.headToken, App.deviceId)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<CouponItem>?>(mView) {


                    override fun onSuccess(data: List<CouponItem>?, msg: String) {
                        mView.loadCouponInfo(data)
                    }

                    override fun onFinish() {
                        // Checks mView before dismissing, unlike the other onFinish handlers in
                        // this class.
                        if (mView != null)
                            mView.dismissLoadingDialog()
                    }
                })
    }

    /**
     * Loads banners with fixed menu and clientType values; errors surface as an error toast
     * carrying the exception message.
     */
    override fun getPageData() {
        val param = mutableMapOf<String, Any>()
        param["menu"] = 8
        param["clientType"] = 3
        HttpUtils.compat().getBanner(param, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<MutableList<HeartIndexBanner>>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: MutableList<HeartIndexBanner>, msg: String) {
                        mView.loadPageData(data)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }


    /**
     * Fetches only page 1 with three records and viewAll false, then passes the records and the
     * server's total count to the view.
     */
    override fun getIndexPour() {
        val param = mutableMapOf<String, Any>()
        param["thisPage"] = 1
        param["limit"] = 3
        param["type"] = 2
        param["viewAll"] = false
        HttpUtils.compat().heartPourList(param, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {
                    override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                        mView.loadIndexPour(data.records, data.total)
                    }

                    // Failure and finish are both left empty, so a failed request makes no view
                    // call.
                    override fun onFailure(throwable: Throwable, msg: String) {

                    }

                    override fun onFinish() {

                    }
                })
    }

    /**
     * Makes the same preview request as getIndexPour, but with type 1 and a limit of four records,
     * delivered through loadIndexLive.
     */
    override fun getIndexLive() {
        val param = mutableMapOf<String, Any>()
        param["thisPage"] = 1
        param["limit"] = 4
        param["type"] = 1
        param["viewAll"] = false
        HttpUtils.compat().heartLiveList(param, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                    override fun onSuccess(data: HeartLiveRecordBean, msg: String) {
                        mView.loadIndexLive(data.records, data.total)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {

                    }

                    override fun onFinish() {

                    }
                })
    }

    /**
     * openStatus is read as the state before the toggle. True sends status 0, hands false to the
     * callback and shows the close toast. False sends status 1, hands true to the callback and
     * shows the open toast.
     */
    override fun openNotify(openStatus: Boolean, callback: Callback<Boolean>) {
        val param = mutableMapOf<String, Any>()
        param["status"] = if (openStatus) 0 else 1
        HttpUtils.compat().heartOpenNotify(param, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callback.call(!openStatus)
                        if (!openStatus) {
                            mView.showToast("开启提醒成功")
                        } else {
                            mView.showToast("关闭提醒成功")
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }
}
