/*
 * Runs the client side of a voice live room where a user pours out to a mentor: it fetches room
 * info, coupons and praise, validates and places orders, cancels, leaves, refunds and loads older
 * chat history. setRoomId supplies the room, mentor and order ids, and most requests send some of
 * them with App.token and App.headToken through HttpUtils, AsyncCall and bindOnDestroy, reporting
 * back to mView. Three Rx timers keep shared state. A one-shot 10 s timer and timeReportService
 * call each other, so time reports repeat until a report fails or cancelTimer stops the pending
 * timer. A 60 s countdown records its ticks in seconds for refundPourService, and a per-second
 * live timer keeps currentTime and the shown duration.
 */
package com.quanevan.qingshuo.module.heart.presenter

import android.annotation.SuppressLint
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.heart.contact.HeartPourLiveHouseContact
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.utils.FormatUtils
import com.quanevan.qingshuo.utils.Logger
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Each network result reaches the view through mView, so callbacks assume the view is attached
 * while requests are bound by bindOnDestroy.
 */
class HeartPourLiveHousePresenter : HeartPourLiveHouseContact.Presenter() {

    companion object {
        /**
         * Delay in milliseconds between a successful time report and the next one, so 10000 means
         * 10 seconds.
         */
        private const val TIMER: Long = 10000
        /**
         * Number of one-second ticks in the room countdown; the countdown action runs on the 60th
         * tick, about 60 seconds after it starts.
         */
        private const val COUNT_DOWN_TIME: Long = 60
    }

    /**
     * Stays -1 until setRoomId; it is sent by the info, leave, praise and enter calls and is also
     * used as the IM group id in pullToRefresh.
     */
    private var roomId = -1//房间id
    private var mentorId: Long = -1//倾诉老师id
    private var mentorUserId: Long = -1//倾诉老师的用户id
    /**
     * Empty until setRoomId, then replaced by the id from a successful sendPourOutOrder; time
     * reports, cancelOrder and refunds send this value as pouroutId.
     */
    private var pourOutId = ""//订单id
    private val TAG = this::class.java.simpleName

    /**
     * Gives the elapsed seconds from the last live-timer tick, or -1 if no tick has happened or
     * disposeLiveTimer stopped the timer.
     */
    fun getCurrentTime(): Long {
        return currentTime
    }

    //类似定时器
    private var mDisposable: Disposable? = null
    /**
     * Held so that starting a new countdown can dispose an earlier one and
     * disposeCountDownDisposable can stop it.
     */
    private var mCountDownDisposable: Disposable? = null
    /**
     * Last countdown tick, from 1 to 60; it keeps its value after the countdown stops and is sent
     * as the seconds field of a refund.
     */
    private var seconds: Long = 0
    private var liveTimerDisposable: Disposable? = null
    /**
     * Set on each live-timer tick to the start value plus ticks; disposeLiveTimer resets it to -1.
     */
    private var currentTime: Long = -1

    /**
     * 设置房间号 和倾诉老师Id
     */
    fun setRoomId(exRoomId: Int, exMentorId: Long, exMentorUserId: Long, exPourOutId: String) {
        // Must run before the requests below, otherwise they send -1 ids and an empty order id.
        roomId = exRoomId
        mentorId = exMentorId
        mentorUserId = exMentorUserId
        pourOutId = exPourOutId
    }

    override fun startDownTime() {
        // When the 60 s countdown reaches its last tick, a refund with status 1 is requested using
        // seconds 60, then the view is told cancel status false and shown as busy.
        startRoomCountDown(Runnable {
            refundPourService(1)
            mView.userCancelStatus(false)
            mView.loadBusy()
        })
    }

    /**
     * 获取语音直播房间信息
     */
    override fun getLiveHouseInfo() {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        // The loading dialog is dismissed when the request finishes, whatever the outcome.
        HttpUtils.compat()
            .getLiveHouseInfo(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<LiveHouseInfoBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: LiveHouseInfoBean, msg: String) {
                    mView.loadLiveHouseInfo(data)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    // An IErrorException with code 6000 makes the view leave the room with reason
                    // 2 instead of showing a toast; every other failure shows the message.
                    if (throwable is IErrorException) {
                        if (throwable.errorCode == 6000) {
                            mView.leaveRoomRequest(2)
                            return
                        }
                    }
                    mView.showErrorToast(msg)
                }

            })
    }

    override fun enterOrderLeaveRoom() {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        // Result is ignored through createVoid, so failures here are not shown.
        HttpUtils.compat()
            .enterOrderLeaveRoom(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(HttpCallbackCompat.createVoid())
    }

    /**
     * 获取直播间内的优惠券信息
     */
    override fun getCouponInfo(call: Callback<CouponItem>) {
        // Asks for page 1 with at most 3 coupons; only the first record is passed on, and the
        // callback gets null when records is null or empty.
        val map = HashMap<String, Any>()
        map["thisPage"] = 1
        map["limit"] = 3//查询最新的优惠券
        map["type"] = 1//倾诉业务
        map["status"] = 0//可用优惠券
        map["mentorId"] = mentorId
        HttpUtils.compat()
            .getCouponList(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<CouponBean>() {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: CouponBean, msg: String) {
                    if (data.records != null && data.records.isNotEmpty()) {
                        call.call(data.records[0])
                    } else {
                        call.call(null)
                    }

                }

            })
    }

    /**
     * Unlike getCouponInfo, roomId and mentorUserId come from the arguments rather than the fields
     * set by setRoomId.
     */
    override fun sendPourOutOrderValid(
        price: String,
        couponId: String,
        roomId: String,
        mentorUserId: String,
        callBack: Callback<ValidPourBean>
    ) {
        val map = HashMap<String, Any>()
        map["price"] = price
        map["roomId"] = roomId
        map["source"] = 1 //1 查询房间内优惠卷,2 查询会话内优惠卷
        // An empty couponId leaves the key out of the request instead of sending an empty value.
        if (couponId != "") {
            map["couponId"] = couponId
        }
        map["mentorUserId"] = mentorUserId
        HttpUtils.compat()
            .sendPourOutOrderValid(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<ValidPourBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: ValidPourBean, msg: String) {
                    callBack.call(data)
                }

                // Only the failure path dismisses the loading dialog here; on success the result
                // goes straight to callBack.
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.dismissLoadingDialog()
                    mView.showErrorToast(msg)
                }

            })

    }


    /**
     * 发起倾诉请求
     */
    fun sendPourOutOrder(
        price: String,
        couponId: String,
        mentorUserId: String,
        roomId: String,
        codeId: Long
    ) {
        val map = HashMap<String, Any>()
        map["price"] = price
        map["roomId"] = roomId
        map["source"] = 1 //1 查询房间内优惠卷,2 查询会话内优惠卷
        if (couponId != "") {
            map["couponId"] = couponId
        }
        map["mentorUserId"] = mentorUserId
        // Differs from the validation request by carrying codeId.
        map["codeId"] = codeId
        HttpUtils.compat()
            .sendPourOutOrder(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PublishPourDetailsBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: PublishPourDetailsBean, msg: String) {
                    // The chosen coupon id is copied onto the result before the view gets it.
                    data.couponId = couponId
                    mView.PublishPourSuccess(data)
                    // From here on, time reports, cancelOrder and refunds target this new order.
                    pourOutId = data.id
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showToast(msg)
                }

            })

    }


    private fun timerStart(status: Int) {
        // Fires once after TIMER milliseconds on the main thread; the disposable is stored so
        // cancelTimer can drop a pending report.
        Observable.timer(TIMER, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(disposable: Disposable) {
                    mDisposable = disposable
                }

                override fun onNext(number: Long) {
                    // Reports again with the same status and no callback, which continues the
                    // report loop.
                    timeReportService(status, null)
                }

                override fun onError(e: Throwable) {
                    cancelTimer()
                }

                override fun onComplete() {
                    // After the single emission the timer completes and is disposed.
                    cancelTimer()
                }
            })
    }

    /**
     * 上报语音直播间 时间
     */
    override fun timeReportService(status: Int, call: Callback<Boolean>?) {
        val map = HashMap<String, Any>()
        map["pouroutId"] = pourOutId
        map["mentorId"] = mentorId
        map["status"] = status // 1 - 成功， 2- 失败， 3-退款
        HttpUtils.compat()
            .updateTimeToSystem(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PourTimeBean>() {
                override fun onFinish() {

                }

                override fun onSuccess(data: PourTimeBean?, msg: String) {
                    // A successful report schedules the next one, so reports repeat roughly every
                    // 10 seconds plus request time; a request already in flight when cancelTimer
                    // runs will still schedule another timer on success.
                    timerStart(status)
                    call?.call(true)
                }


                override fun onFailure(throwable: Throwable, msg: String) {
                    // A failed report asks the view to leave the room with reason 2, which ends
                    // the loop because no new timer is started.
                    mView.leaveRoomRequest(2)
                    call?.call(false)
                }

            })
    }

    /**
     * 停止上报时间的定时器
     */
    fun cancelTimer() {
        // Does nothing when no timer was ever started or it is already disposed.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }

    private fun startRoomCountDown(runnable: Runnable) {
        // Disposing an earlier countdown first keeps only one countdown writing seconds.
        if (mCountDownDisposable != null) {
            if (!mCountDownDisposable!!.isDisposed) {
                mCountDownDisposable!!.dispose()
            }
        }
        // intervalRange(1, 60, 1, 1 s) emits 1 to 60, the first after one second; it is bound to
        // the view's own lifecycle through mView.bindOnDestroy.
        Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS)
            .compose(AsyncCall())
            .compose(mView.bindOnDestroy())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCountDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    seconds = aLong
                    // The runnable runs only on the final value, so stopping the countdown early
                    // means it never runs.
                    if (aLong==COUNT_DOWN_TIME){
                        runnable.run()
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }


            })
    }

    /**
     * Stops the countdown before tick 60 so the startDownTime action is skipped; seconds keeps its
     * last tick.
     */
    fun disposeCountDownDisposable() {
        mCountDownDisposable?.dispose()
    }

    /**
     * 在不等待的情况下取消倾诉
     */
    @SuppressLint("CheckResult")
    fun cancelOrder(call: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["pouroutId"] = pourOutId
        HttpUtils.compat()
            .cancelPour(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    // The caller gets true on success and on failure alike, so it cannot tell
                    // whether the server cancelled the order.
                    call.call(true)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    call.call(true)
                }

            })
    }

    /**
     * 退出语音直播间
     */
    @SuppressLint("CheckResult")
    override fun leaveHouse(call: Callback<HeartLiveEndBean>) {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        HttpUtils.compat()
            .exitHeartPourOut(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartLiveEndBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: HeartLiveEndBean?, msg: String) {
                    // The callback gets the end data on success and null on failure, and the
                    // dialog is dismissed in both cases.
                    call.call(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    call.call(null)
                }

            })
    }

    override fun praiseClick() {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        HttpUtils.compat()
            .heaetLivePraiseClick(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<String>() {
                override fun onFinish() {

                }

                // The returned string goes to the view; failures are ignored.
                override fun onSuccess(data: String, msg: String) {
                    mView.loadPraise(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                }

            })
    }

    override fun pullToRefresh() {
        // Loads up to 50 group messages older than the view's oldest message, with the group id
        // being roomId as text.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
            roomId.toString(),
            50,
            mView.getOldestMsg(),
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String) {
                    Logger.e(TAG, "onError", code, desc)
                }

                override fun onSuccess(data: List<V2TIMMessage>) {
                    // Returns quietly when the view reference is null at the time the result
                    // arrives.
                    if (mView == null) {
                        return
                    }
                    mView.onLoadLastPager(data)
                }
            })
    }

    fun refundPourService(status: Int) {
        val map = HashMap<String, Any>()
        map["pouroutId"] = pourOutId
        map["mentorUserId"] = mentorUserId
        map["status"] = status
        // seconds comes from the room countdown, for example 60 when called from the startDownTime
        // action.
        map["seconds"] = seconds

        HttpUtils.compat()
            .refundPourService(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                }

                // Success and failure are both ignored, so the caller gets no signal about the
                // refund.
                override fun onSuccess(data: Any?, msg: String) {
                }

                override fun onFailure(throwable: Throwable, msg: String) {

                }
            })
    }

    @SuppressLint("CheckResult")
    fun startLiveRoomTimer(current: Long) {
        // Any previous live timer is disposed so only one writes currentTime.
        if (liveTimerDisposable != null) {
            if (!liveTimerDisposable!!.isDisposed) {
                liveTimerDisposable!!.dispose()
            }
        }
        // interval emits 0, 1, 2 and so on, the first after one second, and its disposable is kept
        // for disposeLiveTimer.
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .doOnSubscribe { disposable -> this.liveTimerDisposable = disposable }
            .subscribe(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(l: Long) {
                    // With current 120 the first tick gives 120, shown as formatTimeFully(120000),
                    // and each later tick adds one second.
                    currentTime = current + l
                    mView.updatePourTime(FormatUtils.formatTimeFully((current + l) * 1000))
                }
            })
    }

    fun disposeLiveTimer() {
        if (liveTimerDisposable != null) {
            if (!liveTimerDisposable!!.isDisposed) {
                liveTimerDisposable!!.dispose()
                // currentTime goes back to -1 only when an active timer was disposed; calling this
                // with no running timer leaves it unchanged.
                currentTime = -1
            }
        }
    }
}
