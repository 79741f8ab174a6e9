/*
 * Loads the heart home screen for a view. Coupon info, the first page of live and pour records,
 * and the banners are each fetched from the video service with the token headers. Each request is
 * moved between io and main threads, bound to the presenter lifecycle and handed to mView. The
 * loads started by loadHomeData run independently, so their results can reach the view in any
 * order. The open-status reads and toggles report through ResultCallback, and removeLive drives a
 * per-second countdown kept in countdown, so a new countdown replaces the old one and
 * stopCountdown can end it.
 */
package app.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.ResponseCompat
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem

import app.heart.contract.HeartContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import app.util.NetworkUtils2
import app.util.TimeUtils

import io.reactivex.disposables.Disposable

import io.reactivex.Observable
import io.reactivex.Observer

import androidx.core.util.Pair

import java.util.concurrent.TimeUnit

class HeartHomePresenter : HeartContract.HeartPresenter() {
    /**
     * Subscription of the running countdown: set in removeLive's onSubscribe, disposed there
     * before being replaced, and disposed by stopCountdown.
     */
    private var countdown: Disposable? = null

    /** Coupons, the live and pour lists, and the banners. */
    fun loadHomeData() {
        // These calls only start requests and none waits for another; stop is the one that fetches
        // the banners.
        loadIndex()
        loadMore()
        stop()
    }

    fun stopCountdown() {
        // Does nothing if no countdown was ever started, and disposing a finished one has no
        // effect.
        countdown?.dispose()
    }

    override fun loadIndex() {
        // When offline or logged out no request is made, so no callback runs and the view's
        // loading state is left as it is.
        if (NetworkUtils2.isNotConnected(mView.getContext()) || !App.isLoggedIn()) return
        val map = HashMap<String, Any>()
        map["types"] = "1,3"
        ApiManager.getVideoService().getCouponInfoList(map, App.token, App.headToken, App.deviceId)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<List<CouponItem>>(mView) {
                    override fun onSuccess(data: List<CouponItem>?, msg: String) {
                        // data may be null and is passed to the view as is.
                        mView.showCoupons(data)
                    }

                    override fun onFinish() {
                        mView?.dismissLoading()
                    }
                })
    }

    override fun refresh() {
        val map = HashMap<String, Any>()
        map["thisPage"] = 1
        map["limit"] = 4
        map["type"] = 1
        map["viewAll"] = false
        ApiManager.getVideoService().getHeartLiveRecordList(map, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object:HttpCallbackCompat<HeartLiveRecordBean>(){
                    override fun onSuccess(data: HeartLiveRecordBean, msg: String) {

                    }

                    override fun onFailure(throwable: Throwable, msg: String) {

                    }

                    override fun onFinish() {
                    }
                })
    }

    override fun loadMore() {
        val map = HashMap<String, Any>()
        map["limit"] = 4
        map["thisPage"] = 1
        map["type"] = 1
        map["viewAll"] = false
        // Live records: first page, 4 items, type 1. The pour request below asks for 3 items of
        // type 2, and neither request runs until zip subscribes.
        val liveRecords = ApiManager.getVideoService().getHeartLiveRecordList(map, App.token, App.headToken)

        val map1 = HashMap<String, Any>()
        map1["limit"] = 3
        map1["thisPage"] = 1
        map1["type"] = 2
        map1["viewAll"] = false
        val pourRecords = ApiManager.getVideoService().getHeartPourRecordList(map1, App.token, App.headToken)

        // zip pairs the two responses once both have arrived; if either request fails, onError
        // runs and no pair is shown.
        Observable.zip(liveRecords, pourRecords, { t1: ResponseCompat<HeartLiveRecordBean>, t2: ResponseCompat<HeartPourRecordBean> -> zipHeartRecords(t1, t2) })
                .compose(IoMainTransformer<Pair<HeartLiveRecordBean?, HeartPourRecordBean?>>())
                .compose(bindLifecycle())
                .subscribe(object : Observer<Pair<HeartLiveRecordBean?, HeartPourRecordBean?>> {
                    override fun onComplete() {
                        mView?.dismissFullLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Pair<HeartLiveRecordBean?, HeartPourRecordBean?>) {
                        // Missing data is shown as an empty list with total 0, so a pour response
                        // with null data still lets the live list display.
                        mView.showLiveAndPour(t.first?.records ?: emptyList(), t.first?.total ?: 0, t.second?.records ?: emptyList(), t.second?.total ?: 0)
                    }

                    // No pair reaches the view on this path; only the error message is shown.
                    override fun onError(e: Throwable) {
                        mView.showToast(e.message)
                    }
                })
    }

    /**
     * Fetches the banner list for menu 8 and client type 3.
     */
    override fun stop() {
        val map = HashMap<String, Any>()
        map["menu"] = 8
        map["clientType"] = 3
        ApiManager.getVideoService().getHeartBannerList(map, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<List<HeartIndexBanner>>(mView) {
                    override fun onSuccess(data: List<HeartIndexBanner>, msg: String) {
                        mView.showBanners(data)
                    }

                    override fun onError(e: Throwable) {
                        mView.showTip(e.message)
                    }

                    override fun onFinish() {
                        // Clears both the normal and the full-screen loading, so this request ends
                        // the full-screen loading as well as loadMore's onComplete.
                        mView.dismissLoading()
                        mView.dismissFullLoading()
                    }
                })
    }

    companion object {
        /**
         * Unwraps each response's data into a Pair; either side is null when its response carried
         * no data.
         */
        fun zipHeartRecords(t1: ResponseCompat<HeartLiveRecordBean>, t2: ResponseCompat<HeartPourRecordBean>): Pair<HeartLiveRecordBean?, HeartPourRecordBean?> {
            val liveRecords = if (t1.data != null) t1.data else null
            val pourRecords = if (t2.data != null) t2.data else null
            return Pair(liveRecords, pourRecords)
        }
    }

    /**
     * The status reaches callback only on success; the empty onError override means a failure
     * produces no callback and no message from here.
     */
    override fun checkOpenStatus(callback: ResultCallback<HeartOpenStatus>){
        ApiManager.getVideoService().getHeartStatus(HashMap<String,Any>(),App.token,App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object:HttpCallbackCompat<HeartOpenStatus>(mView){
                    override fun onSuccess(data: HeartOpenStatus, msg: String) {
                        callback.onResult(data)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onFinish() {
                        mView.dismissLoading()
                    }
                })
    }
    /**
     * state is the current reminder state and the request sets the opposite: state = true sends
     * status 0, then on success the callback gets false and the second of the two toast texts is
     * shown.
     */
    override fun setOpenStatus(state: Boolean,callback: ResultCallback<Boolean>){
        val map = HashMap<String, Any>()
        map["status"] = if (state) 0 else 1 // 1 turns the reminder on, 0 turns it off
        ApiManager.getVideoService().openHeartRemind(map, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onSuccess(o: Any?, msg: String) {
                        callback.onResult(!state)
                        mView.showToast(if (!state) "开启提醒成功" else "关闭提醒成功")
                    }

                    override fun onError(e: Throwable) {
                        mView.showTip(e.message)
                    }

                    override fun onFinish() {
                        mView.dismissLoading()
                    }
                })
    }

    /**
     * Counts down time seconds: intervalRange emits 1 to time, the first after one second and then
     * one per second. For example, time = 3 emits 1, 2, 3, showing 2, 1 and 0 seconds left, and
     * the last call passes true as the finish flag. time = 0 completes at once with nothing shown.
     */
    override fun removeLive(time:Long) {
        Observable.intervalRange(1,time,1, 1, TimeUnit.SECONDS)
                .compose(IoMainTransformer())
                .compose(mView.bindUntilDestroy())
                .subscribe(object: Observer<Long> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Disposing the previous subscription first keeps only one countdown
                        // updating the view.
                        countdown?.dispose()
                        countdown = d
                    }

                    override fun onNext(t: Long) {
                        fun updateCountdown(aLong: Long) {
                            // Remaining seconds are time minus the tick, cut to Int before
                            // formatting.
                            val timeText = TimeUtils.timeFormat((time - aLong).toInt())
                            mView.showMessage(timeText, time == aLong)
                        }
                        updateCountdown(t)
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }
}
