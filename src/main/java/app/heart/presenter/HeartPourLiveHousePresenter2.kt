/*
 * Drives a pour-out session in a live room by calling video-service endpoints and handing results
 * to the view or to a ResultCallback. Room, mentor and order ids live in fields. setPourState
 * fills them all, and createPourOrder replaces pourOutId. The room, coupon, status and cancel
 * requests then read them, so setPourState has to run first or those requests send -1. Three
 * timers share the class: a running clock from startCountdown, a one-shot 60-tick wait from
 * startPolling, and a 10-second delay that setLike and scheduleStatusRetry use to keep
 * re-reporting status. Each timer keeps its Disposable so that a restart or a dispose call can
 * stop the previous one.
 */
package app.heart.presenter

import android.annotation.SuppressLint
import app.error.ApiException2
import app.heart.contract.LiveContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import app.util.FormatUtils
import app.util.LogUtil
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class HeartPourLiveHousePresenter2 : LiveContract.LivePresenter() {

    /**
     * Set by scheduleStatusRetry's timer. That timer is not bound to the lifecycle, so
     * disposeTimeout is the only thing here that stops it.
     */
    private var timeoutDisposable: Disposable? = null
    private var pollDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null

    /**
     * Last tick number seen by startPolling, from 1 up to MAX_POLL_SECONDS; reportLiveStatus sends
     * it as "seconds".
     */
    private var pollSeconds: Long = 0
    /**
     * The defaults of -1 and the empty pourOutId remain until setPourState or createPourOrder
     * assigns real values.
     */
    private var roomId = -1
    private var mentorId: Long = -1
    private var mentorUserId: Long = -1
    private var pourOutId = ""

    /**
     * Seconds shown on the clock at the last countdown tick, or -1 when no countdown has run or
     * disposeCountdown stopped a running one.
     */
    var endTime: Long = -1
        private set

    fun createPourOrder(
        price: String, couponId: String,
        mentorUserId: String, roomId: String, codeId: Long
    ) {

        val params = HashMap<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        // An empty couponId means no coupon, so the key is left out instead of being sent blank.
        if (couponId != "") {
            params["couponId"] = couponId
        }
        params["mentorUserId"] = mentorUserId
        params["codeId"] = codeId

        ApiManager
            .getVideoService()
            .createPourOutOrder(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PublishPourDetailsBean>() {
                override fun onSuccess(response: PublishPourDetailsBean, msg: String?) {
                    // Writes the chosen coupon back onto the response before the view receives it.
                    response.couponId = couponId
                    view.showPourDetails(response)
                    // Later setLike, cancelPourOut and reportLiveStatus calls send this id.
                    pourOutId = response.id
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Must run before loadDetails, refresh, endLive, startLive, leaveRoom and loadCoupon, because
     * they all read these fields.
     */
    fun setPourState(roomId: Int, mentorId: Long, mentorUserId: Long, exPourOutId: String) {
        this.roomId = roomId
        this.mentorId = mentorId
        this.mentorUserId = mentorUserId
        pourOutId = exPourOutId
    }

    @SuppressLint("CheckResult")
    fun startCountdown(startTime: Long) {
        // Stops any previous countdown so that two clocks never update the view at once.
        countdownDisposable?.run {
            if (!isDisposed)
                dispose()
        }
        Observable
            .interval(1, TimeUnit.SECONDS)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .doOnSubscribe { countdownDisposable = it }
            .subscribe {
                // interval emits 0, 1, 2 and so on, one second apart, starting one second after
                // subscribing. With startTime 30, the first tick sets endTime to 30 and formats
                // 30000 ms as a clock; the next tick shows 31.
                endTime = it + startTime
                val time = FormatUtils.formatDurationClock((startTime + it) * 1000)
                view.showTip3(time)
            }
    }

    fun startPolling(action: Runnable) {
        pollDisposable?.run {
            if (!isDisposed)
                dispose()
        }
        // Emits 1 through 60, the first one second after subscribing, so the action fires about 60
        // seconds after the call. It is bound to view destruction rather than to bindLifecycle.
        Observable.intervalRange(1, MAX_POLL_SECONDS, 1, 1, TimeUnit.SECONDS)
            .compose(IoMainTransformer())
            .compose(view.bindUntilDestroy())
            .subscribe(object : Observer<Any> {
                private fun onTick(it: Long) {
                    pollSeconds = it
                    // the action runs once, on the last tick
                    if (pollSeconds == MAX_POLL_SECONDS) {
                        action.run()
                    }
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    pollDisposable = d
                }

                override fun onNext(it: Any) {
                    onTick((it as Number).toLong())
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Drops any pending retry, then after DELAY_MILLIS reports the status again through setLike
     * with no callback. A successful setLike calls back here, so the report repeats every 10
     * seconds until a report fails or disposeTimeout is called.
     */
    fun scheduleStatusRetry(status: Int) {
        disposeTimeout()
        Observable.timer(
            DELAY_MILLIS,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    timeoutDisposable = d
                }

                override fun onNext(it: Any) {
                    onTick((it as Number).toLong())
                }

                override fun onError(e: Throwable) {
                    disposeTimeout()
                }

                override fun onComplete() {
                    disposeTimeout()
                }

                private fun onTick(it: Long) {
                    setLike(status, null)
                }
            })
    }

    override fun loadDetails() {
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        ApiManager
            .getVideoService()
            .enterHeartRoom(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(HttpCallbackCompat.createVoid())
    }

    /**
     * Asks for up to 3 coupons for mentorId and passes the first one to call, or null when the
     * list is null or empty.
     */
    override fun loadCoupon(call: ResultCallback<CouponItem?>) {
        val params = java.util.HashMap<String, Any>()
        params["thisPage"] = 1
        params["limit"] = 3
        params["type"] = 1
        params["status"] = 0
        params["mentorId"] = mentorId
        ApiManager
            .getVideoService()
            .getUserCouponList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<CouponBean>() {
                override fun onSuccess(response: CouponBean, msg: String?) {

                    if (response.records != null && response.records!!.isNotEmpty()) {
                        call.onResult(response.records!![0])
                    } else {
                        call.onResult(null)
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onFinish() {
                    view.dismissLoading()
                }
            })

    }

    override fun refresh() {
        val params = java.util.HashMap<String, Any>()
        params["roomId"] = this.roomId


        ApiManager
            .getVideoService()
            .getHeartRoomPourOut(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<LiveHouseInfoBean>(view) {
                override fun onSuccess(response: LiveHouseInfoBean, msg: String?) {
                    view.showLiveInfo(response)
                }

                override fun onFailure(e: Throwable?, s: String?) {
                    // Server error code 6000 switches the view to count state 2 instead of showing
                    // the message.
                    if (e is ApiException2 && e.errorCode == 6000) {
                        view.showCount(2)
                    } else {
                        view.showTip(s)
                    }
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun endLive(call: ResultCallback<HeartLiveEndBean?>) {
        val params = java.util.HashMap<String, Any>()
        params["roomId"] = this.roomId
        ApiManager
            .getVideoService()
            .exitHeartPourOut(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveEndBean?>() {
                override fun onSuccess(response: HeartLiveEndBean?, msg: String?) {
                    call.onResult(response)
                }

                // Failure reaches call as null, the same value a success with an empty body
                // delivers.
                override fun onFailure(throwable: Throwable?, msg: String?) {
                    call.onResult(null)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Posts a heart like for roomId and passes the returned string to view.showError; a failure is
     * ignored.
     */
    override fun startLive() {
        val params = java.util.HashMap<String, Any>()
        params["roomId"] = roomId
        ApiManager
            .getVideoService()
            .giveHeartLike(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<String>() {
                override fun onSuccess(response: String, msg: String?) {
                    view.showError(response)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                }

                override fun onFinish() {
                }
            })
    }

    override fun leaveRoom() {

        // Loads up to 50 messages of the group whose ID is roomId as text, paging back from
        // view.getLastMessage().
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
            roomId.toString(),
            50,
            view.getLastMessage(),
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(dataList: List<V2TIMMessage>) {
                    // The callback can arrive after the view has detached.
                    if (view == null) return
                    view.showMessages(dataList)
                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.error(
                        TAG, "onError", code, desc
                    )
                }
            })
    }

    /**
     * Checks the order with the same fields createPourOrder sends, minus codeId. A valid result
     * goes to callBack, and ValidPourObserver handles a failure.
     */
    override fun validatePour(
        price: String,
        couponId: String,
        roomId: String, mentorUserId: String,
        callBack: ResultCallback<ValidPourBean?>
    ) {
        val params = HashMap<String, Any>()
        params["price"] = price
        params["roomId"] = roomId
        params["source"] = 1
        if (couponId != "") {
            params["couponId"] = couponId
        }
        params["mentorUserId"] = mentorUserId
        ApiManager
            .getVideoService()
            .checkPourOutBeforeOrder(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(ValidPourObserver(callBack, this))
    }

    /**
     * Once the 60-second poll ends, the action reports mentor status 1 with the elapsed seconds,
     * unmutes the view and shows loading.
     */
    override fun cancelPour() {
        startPolling {
            reportLiveStatus(1)
            view.setMuted(false)
            view.showLoading()
        }
    }

    /**
     * Reports status for the current pourOutId and mentorId. Success starts the 10-second
     * re-report cycle and tells callback true; failure shows count state 2 and tells callback
     * false.
     */
    override fun setLike(
        status: Int, callback: ResultCallback<Boolean>?
    ) {
        val params = java.util.HashMap<String, Any>()

        params["pouroutId"] = pourOutId
        params["mentorId"] = mentorId
        params["status"] = status

        ApiManager
            .getVideoService()
            .reportPourOutCall(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PourTimeBean?>() {
                override fun onSuccess(response: PourTimeBean?, msg: String?) {
                    // report the status again after DELAY_MILLIS
                    scheduleStatusRetry(status)
                    callback?.onResult(true)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showCount(2)
                    callback?.onResult(false)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Cancels the order for pourOutId. call receives true on both success and failure, and loading
     * is dismissed either way.
     */
    fun cancelPourOut(call: ResultCallback<Boolean>) {
        val params = java.util.HashMap<String, Any>()

        params["pouroutId"] = pourOutId

        ApiManager
            .getVideoService()
            .cancelPourOutOrder(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any?>() {
                override fun onSuccess(response: Any?, msg: String?) {
                    call.onResult(true)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    call.onResult(true)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    fun disposeTimeout() {
        timeoutDisposable?.run {
            if (!isDisposed)
                dispose()
        }
    }

    /**
     * Stops the poll, so a pending action such as the one from cancelPour never runs.
     */
    fun disposePoll() {
        pollDisposable?.run {
            dispose()
        }
    }

    /**
     * Resets endTime only when the countdown was still running.
     */
    fun disposeCountdown() {
        countdownDisposable?.run {
            if (!isDisposed) {
                dispose()
                endTime = -1
            }
        }
    }

    /**
     * The seconds value depends on how far startPolling got before this call. StatusReportObserver
     * discards the result.
     */
    fun reportLiveStatus(status: Int) {
        val params = HashMap<String, Any>()
        params["pouroutId"] = pourOutId!!
        params["mentorUserId"] = mentorUserId!!
        params["status"] = status
        params["seconds"] = pollSeconds
        ApiManager
            .getVideoService()
            .reportPourOutMentorStatus(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(StatusReportObserver())
    }

    companion object {

        /**
         * Delay between repeated status reports: 10 seconds.
         */
        const val DELAY_MILLIS = 10 * 1000L
        /**
         * Number of one-second poll ticks before the polling action runs.
         */
        const val MAX_POLL_SECONDS = 60L
        const val TAG: String = "HeartPourLiveHousePresenter"
    }

    /**
     * Ignores every outcome, so a status report never affects the view.
     */
    class StatusReportObserver : HttpCallbackCompat<Any?>() {
        override fun onSuccess(response: Any?, msg: String?) {}
        override fun onFailure(throwable: Throwable?, msg: String?) {}
        override fun onFinish() {}
    }

    /**
     * Holds the presenter so that a failed check can dismiss loading and show the message on its
     * view. On success, loading stays visible and the caller decides what happens next.
     */
    class ValidPourObserver(
        private val callBack: ResultCallback<ValidPourBean?>,
        private val presenter: HeartPourLiveHousePresenter2
    ) : HttpCallbackCompat<ValidPourBean>() {
        override fun onSuccess(response: ValidPourBean, msg: String?) {
            callBack.onResult(response)
        }

        override fun onFailure(throwable: Throwable?, msg: String?) {
            presenter.view.dismissLoading()
            presenter.view.showTip(msg)
        }

        override fun onFinish() {}
    }
}
