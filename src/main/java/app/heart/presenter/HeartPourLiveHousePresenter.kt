/*
 * Runs a pour-out session in a heart room: it loads room and channel data, checks, creates and
 * cancels an order, joins the call channel and reports call status to the backend, passing results
 * to the contract view or to ResultCallbacks. setPourInfo seeds the room, mentor and order ids
 * that most requests read, and a successful createPourOrder replaces the order id. Three Rx timers
 * keep shared state: a per-second ticker fills endTimeSeconds, a 60-second countdown fills
 * elapsedSeconds for reportPourStatus, and a 10-second timer re-sends setLike after each success.
 * Group chat history comes from the Tencent IM message manager.
 */
package app.heart.presenter

import android.annotation.SuppressLint

import io.reactivex.disposables.Disposable

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.chat.bean.AgoraBean
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuo.module.pour.bean.CouponBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import app.error.ApiException2
import app.heart.contract.PourContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import app.util.FormatUtils
import app.util.LogUtil

import io.reactivex.Observable
import io.reactivex.Observer

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * The values returned by subscribe are dropped throughout. Each timer that must be stopped later
 * keeps its Disposable through doOnSubscribe or onSubscribe instead.
 */
@SuppressLint("CheckResult")
class HeartPourLiveHousePresenter : PourContract.PourPresenter() {
    /**
     * Disposable of the per-second ticker started by startCountdown. startCountdown and
     * cancelTicker check it before disposing.
     */
    private var tickDisposable: Disposable? = null
    /**
     * Disposable of the 60-second countdown. A new startCountdownThen replaces it, so only one
     * countdown runs at a time.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Disposable of the pending 10-second setLike resend. It is replaced on each reschedule, so at
     * most one resend is pending.
     */
    private var replyTimeoutDisposable: Disposable? = null

    /**
     * Last tick of the 60-second countdown, from 1 to 60. reportPourStatus sends it as "seconds".
     * It is never reset, so it keeps its last value after the countdown is cancelled.
     */
    private var elapsedSeconds : Long = 0L
    /**
     * Running clock value in seconds. It is -1 before the first tick and after cancelTicker stops
     * an active ticker.
     */
    private var endTimeSeconds : Long = -1L

    /**
     * Identifiers used to build request maps. Until setPourInfo runs they hold -1 or an empty id,
     * and that is what gets sent.
     */
    private var roomId: Int = -1
    private var mentorId: Long = -1
    private var mentorUserId: Long = -1
    private var pourOutId: String = ""
    companion object {
        const val TAG : String = "HeartPourLiveHousePresenter"
        /**
         * Delay before scheduleStatusRetry re-sends setLike.
         */
        const val TIMEOUT_MILLIS : Long = 10_000
        /**
         * Number of one-second ticks before leaveRoom's deferred action fires.
         */
        const val COUNTDOWN_SECONDS : Long = 60
    }

    fun getEndTimeSeconds():Long{
        return endTimeSeconds
    }
    /**
     * Must be called before any request that reads these fields. createPourOrder later replaces
     * pourOutId with the server's order id.
     */
    fun setPourInfo(roomId:Int, mentorId:Long, mentorUserId:Long, exPourOutId:String){
        this.roomId = roomId
        this.mentorId = mentorId
        this.mentorUserId = mentorUserId
        this.pourOutId = exPourOutId
    }
    /**
     * Counts up, not down. interval emits 0, 1, 2… one second apart, starting after one second.
     * With startTime 90, the ticks set endTimeSeconds to 90, 91, 92…, and each value is converted
     * to milliseconds before formatting. Any running ticker is disposed first so two tickers never
     * write the field at once.
     */
    fun startCountdown(startTime : Long){
        if (tickDisposable != null && !tickDisposable!!.isDisposed){
            tickDisposable!!.dispose()
        }
        Observable.interval(1,TimeUnit.SECONDS)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .doOnSubscribe { mDisposable -> tickDisposable = mDisposable }
            .subscribe { aLong->
                endTimeSeconds = startTime + aLong
                val time : String = FormatUtils.formatDurationClock((startTime + aLong) * 1000)
                view.showTip2(time)
            }
    }
    /**
     * intervalRange(1, 60, 1, 1) emits 1 through 60, one per second, after an initial one-second
     * delay. Each value is stored in elapsedSeconds, and on the value 60 the action runs once,
     * about 60 seconds after the call. A countdown already running is disposed and replaced.
     */
    fun startCountdownThen(action: Runnable){
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed){
            countdownDisposable!!.dispose()
        }
        Observable.intervalRange(1,COUNTDOWN_SECONDS,1,1, TimeUnit.SECONDS)
            .compose(IoMainTransformer())
            .compose(view.bindUntilDestroy())
            .subscribe(object : Observer<Any>{
                override fun onSubscribe(disposable: Disposable) {
                    countdownDisposable = disposable
                }

                override fun onNext(result: Any) {
                    handleTick((result as Number).toLong())
                }

                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                }

                private fun handleTick(aLong: Long) {
                    elapsedSeconds = aLong
                    if (aLong == COUNTDOWN_SECONDS){
                        action.run()
                    }
                }
            })
    }
    /**
     * Stops the countdown, so leaveRoom's deferred action never runs. elapsedSeconds keeps the
     * last tick it reached.
     */
    fun cancelCountdown(){
        countdownDisposable?.dispose()
    }
    /**
     * endTimeSeconds is reset only when a live ticker is actually disposed.
     */
    fun cancelTicker(){
        if (tickDisposable != null && !tickDisposable!!.isDisposed){
            tickDisposable!!.dispose()
            endTimeSeconds = -1
        }
    }
    /**
     * Requests a channel token for the given channel name and hands the HeartLiveHouse to the
     * callback. On failure the callback is never invoked; only a toast is shown.
     */
    fun fetchHeartLiveHouse(channelName: String, callback: ResultCallback<HeartLiveHouse>) {
        val map:MutableMap<String, Any> = HashMap()
        map["channelName"] = channelName
        ApiManager.getVideoService().createHeartChannelToken(map, App.token,App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveHouse>(){
            override fun onSuccess(data: HeartLiveHouse, msg: String) {
                callback.onResult(data)
            }

            override fun onFinish() {
                view.dismissLoading()
            }

            override fun onFailure(throwable: Throwable, msg: String) {
                view.showToast(msg)
            }

        })

    }
    /**
     * Two chained requests: first the room's pour-out info is looked up by roomId to get its
     * channel name, then fetchHeartLiveHouse gets the token for that channel. The result has
     * channelId set to that name before it reaches the callback.
     */
    fun fetchLiveHouse(callback: ResultCallback<HeartLiveHouse>){
        val map : MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId
        ApiManager.getVideoService().getHeartRoomPourOut(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object :
                HttpCallbackCompat<LiveHouseInfoBean>(view){
                override fun onSuccess(data: LiveHouseInfoBean, msg: String) {
                    fetchHeartLiveHouse(data.channelName,object :ResultCallback<HeartLiveHouse>{
                        override fun onResult(content: HeartLiveHouse?) {
                            content!!.channelId = data.channelName
                            callback.onResult(content)
                        }

                    })
                }
                override fun onFailure(e: Throwable?, s: String?) {
                    // Error code 6000 from ApiException2 shows the count view with 2. Every other
                    // failure shows the message as a tip.
                    if (e is ApiException2 && e.errorCode == 6000){
                        view.showCount(2)
                    }else{
                        view.showTip(s)
                    }
                }
                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
    /**
     * Cancels the order held in pourOutId. That is the id from setPourInfo, or the one from the
     * latest successful createPourOrder.
     */
    fun cancelPour(callback: ResultCallback<Boolean> ) {
        val map: MutableMap<String, Any> = HashMap()
        map["pouroutId"] = pourOutId!!
        ApiManager.getVideoService().cancelPourOutOrder(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(){

            override fun onFailure(throwable: Throwable, msg: String) {
                callback.onResult(true)
            }

            override fun onFinish() {
                view.dismissLoading()
            }

            // The callback receives true on both success and failure.
            override fun onSuccess(data: Any?, msg: String) {
                callback.onResult(true)
            }

        })
    }

    /**
     * mentorUserId and roomId here are string parameters that shadow the fields of the same name.
     * Only the request uses them, and the fields stay unchanged.
     */
    fun createPourOrder(
        price: String,
        couponId: String,
        mentorUserId: String,
        roomId: String,
        codeId: Long,
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["price"] = price
        map["roomId"] = roomId
        map["source"] = 1
        // An empty couponId leaves the key out of the request. The same check appears in
        // validatePour.
        if (couponId != "") {
            map["couponId"] = couponId
        }
        map["mentorUserId"] = mentorUserId
        map["codeId"] = codeId

        ApiManager.getVideoService().createPourOutOrder(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PublishPourDetailsBean>(){

            // The chosen couponId is copied onto the returned details before the view sees them.
            // The new order id is then stored for later cancel, status and call reports.
            override fun onSuccess(data: PublishPourDetailsBean, msg: String) {
                data.couponId = couponId
                view.showPourDetails(data)
                pourOutId = data.getId()
            }

            override fun onFailure(throwable: Throwable, msg: String) {
                view.showToast(msg)
            }

            override fun onFinish() {
                view.dismissLoading()
            }
        })
    }

    /**
     * Waits 10 seconds, then re-sends setLike with the same status. Because setLike calls this
     * again on each success, the report repeats every 10 seconds until a request fails or the
     * timer is cancelled.
     */
    private fun scheduleStatusRetry(status: Int) = Observable.timer(TIMEOUT_MILLIS,TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Any>{
            override fun onSubscribe(disposable: Disposable) {
                // The previous timer is disposed before this one's Disposable is stored, so
                // resends never pile up.
                cancelTimer()
                replyTimeoutDisposable = disposable
            }

            override fun onNext(result: Any) {
                handleTick((result as Number).toLong())
            }

            override fun onError(throwable: Throwable) {
                cancelTimer()
            }

            override fun onComplete() {
                cancelTimer()
            }

            private fun handleTick(aLong: Long) {
                // A null callback means repeated resends notify no caller.
                setLike(status,null)
            }

        })
    fun cancelTimer(){
        if (replyTimeoutDisposable != null && !replyTimeoutDisposable!!.isDisposed){
            replyTimeoutDisposable!!.dispose()
        }
    }

    /**
     * Sends the mentor status with the current elapsedSeconds. Called from leaveRoom, it reports
     * status 1 with seconds 60. Results are ignored.
     */
    fun reportPourStatus(status: Int){
        val map : MutableMap<String, Any> = HashMap()
        map["pouroutId"] = pourOutId!!
        map["mentorUserId"] = mentorUserId
        map["status"] = status
        map["seconds"] = elapsedSeconds
        ApiManager.getVideoService().reportPourOutMentorStatus(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(){

            override fun onSuccess(data: Any?, msg: String) {
            }

            override fun onFailure(throwable: Throwable, msg: String) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Tells the server the user entered roomId. The response is discarded through the void
     * callback.
     */
    override fun loadDetails() {
        val map : MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId
        ApiManager.getVideoService().enterHeartRoom(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(HttpCallbackCompat.createVoid())
    }

    /**
     * On success the view joins the call with the returned AgoraBean. On failure the message is
     * shown as a tip.
     */
    override fun publishPour(pouroutId: String, consultationId: String, roomId: String) {
        val map : MutableMap<String, Any> = HashMap()
        map["pouroutId"] = pouroutId
        map["consultationId"] = consultationId
        map["roomId"] = roomId
        ApiManager.getVideoService().createHeartChannel(map, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AgoraBean>(){

                override fun onSuccess(data: AgoraBean, msg: String) {
                    view.joinAgora(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Asks for the first page of up to 3 coupons for this mentor with type 1 and status 0. Only
     * the first record is passed on, or null when the list is null or empty.
     */
    override fun loadCoupon(callback: ResultCallback<CouponItem>) {
        val map : MutableMap<String, Any> = HashMap()
        map["thisPage"] = 1
        map["limit"] = 3
        map["type"] = 1
        map["status"] = 0
        map["mentorId"] = mentorId
        ApiManager.getVideoService().getUserCouponList(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<CouponBean>(){
                override fun onSuccess(data: CouponBean, msg: String) {
                    val list = data.records
                    if (!list.isNullOrEmpty()){
                        callback.onResult(list[0])
                    }else{
                        callback.onResult(null)
                    }
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSubscribe(disposable: Disposable) {
                }
            })
    }

    /**
     * Uses the same room lookup as fetchLiveHouse but shows the info directly. Failures follow the
     * same 6000 rule.
     */
    override fun cancelPublish() {
        val map : MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId

        ApiManager.getVideoService().getHeartRoomPourOut(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<LiveHouseInfoBean>(view){
                override fun onSuccess(data: LiveHouseInfoBean, msg: String) {
                    view.showLiveInfo(data)
                }

                override fun onFailure(e: Throwable?, s: String?) {
                    if (e is ApiException2 && e.errorCode == 6000){
                        view.showCount(2)
                    }else{
                        view.showTip(s)
                    }
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * The callback gets the end bean on success and null on failure, so the caller must handle
     * null.
     */
    override fun endLive(callback: ResultCallback<HeartLiveEndBean>) {
        val map: MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId!!
        ApiManager.getVideoService().exitHeartPourOut(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveEndBean>(){
            override fun onSuccess(bean: HeartLiveEndBean?, msg: String) {
                callback.onResult(bean)
            }

            override fun onFailure(throwable: Throwable, msg: String) {
                callback.onResult(null)
            }

            override fun onFinish() {
                view.dismissLoading()
            }
        })
    }

    /**
     * Sends a like for roomId. The string returned on success goes to view.showError, and failures
     * are ignored.
     */
    override fun startPour() {
        val map: MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId!!
        ApiManager.getVideoService().giveHeartLike(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<String>(){
            override fun onSuccess(data: String, msg: String) {
                view.showError(data)
            }

            override fun onFinish() {
            }

            override fun onFailure(throwable: Throwable, msg: String) {
            }

        })
    }

    /**
     * Loads up to 50 earlier messages of the IM group whose id is roomId, paging back from
     * view.getLastMessage().
     */
    override fun refreshPour() {
        //获取群聊天记录
        V2TIMManager.getMessageManager()
            .getGroupHistoryMessageList(roomId.toString(),
                50,
                view.getLastMessage(),
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(result: List<V2TIMMessage>) {
                        // The callback can arrive after the view is gone, so a null view drops the
                        // result.
                        if (view == null){
                            return
                        }
                        view.showMessages(result)
                    }

                    override fun onError(code: Int, desc: String) {
                        LogUtil.error(TAG, "onError", code, desc)

                    }
                })
    }

    /**
     * Sends the same fields as createPourOrder, except codeId, to the pre-order check. Because
     * onFinish is empty here, the failure path must dismiss the loading itself.
     */
    override fun validatePour(
        price: String,
        couponId: String,
        roomId: String,
        mentorUserId: String,
        callBack: ResultCallback<ValidPourBean>,
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["price"] = price
        map["roomId"] = roomId
        map["source"] = 1
        if (couponId != "") {
            map["couponId"] = couponId
        }
        map["mentorUserId"] = mentorUserId
        ApiManager.getVideoService().checkPourOutBeforeOrder(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ValidPourBean>(){

                override fun onSuccess(data: ValidPourBean, msg: String) {
                    callBack.onResult(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.dismissLoading()
                    view.showTip(msg)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Nothing happens right away. After the 60-second countdown, status 1 is reported, the view is
     * unmuted and loading is shown. cancelCountdown stops this.
     */
    override fun leaveRoom() {
        startCountdownThen {
            reportPourStatus(1)
            view.setMuted(false)
            view.showLoading()
        }
    }
    /**
     * Reports a call status for the current order on channel 2. Each success schedules another
     * report 10 seconds later through scheduleStatusRetry, and the optional callback learns the
     * outcome.
     */
    override fun setLike(status: Int, callback : ResultCallback<Boolean>?){
        val map : MutableMap<String, Any> = HashMap()
        map["pouroutId"] = pourOutId
        map["mentorId"] = mentorId
        map["status"] = status
        map["channel"] = 2

        ApiManager.getVideoService().reportPourOutCall(map, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PourTimeBean?>(){
                override fun onSuccess(bean: PourTimeBean?, msg: String) {
                    scheduleStatusRetry(status)
                    callback?.onResult(true)
                }

                // A failure shows the count view with 2, and because nothing is rescheduled, the
                // repeating reports stop.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showCount(2)
                    callback?.onResult(false)
                }

                override fun onFinish() {
                }
            })
    }
}
