/*
 * Fetches course details, course lists, study notes, VIP info, balance and a source text from the
 * topic and video services, and creates course, gift and VIP orders whose payment it hands to the
 * WeChat or Alipay SDK. Every request composes IoMainTransformer and bindToLifecycle, then
 * subscribes with an HttpCallbackCompat whose callbacks push results to the view or to a
 * ResultCallback. The type field is the one piece of shared state: setType stores it and
 * loadCourseDetails sends it. Alipay results pass through payWithAlipay, which turns the SDK's
 * result map into one Boolean emission or an error on an Observable.
 */
package app.course

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.analytics.EventPoster
import app.contract.CourseContract
import app.error.ApiException2
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import app.util.LogUtil
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import java.util.HashMap

class CoursePresenter : CourseContract.Presenter() {
    /**
     * Course type sent by loadCourseDetails; it stays -1 unless setType is called before that
     * request.
     */
    private var type = -1
    /**
     * buyVip calls this overload, which takes the presenter first. payV2 blocks until the Alipay
     * flow returns, so callers run this inside Observable.create. A resultStatus of "9000" emits
     * true and completes, "6001" emits false and completes, and any other value, including a
     * missing key, fails the stream with an ApiException2 that holds the memo text.
     */
    private fun payWithAlipay(presenter: CoursePresenter, orderString: String, emitter: ObservableEmitter<Boolean>) {
        // PayTask is built from an Activity, so the view's context must be one or this cast throws
        // ClassCastException.
        val activity = presenter.view.context as Activity
        val alipay = PayTask(activity)
        val result = alipay.payV2(orderString, true)
        val msg = result["memo"]
        val resultStatus = result["resultStatus"]
        if (resultStatus == "9000") {
            emitter.onNext(true)
            emitter.onComplete()
        } else if (resultStatus == "6001") {
            // 用户取消
            emitter.onNext(false)
            emitter.onComplete()
        } else {
            emitter.onError(ApiException2(msg))
        }
    }

    /**
     * Requires a logged-in user, because App.user is dereferenced with no empty-remark fallback,
     * unlike the load methods. call hears only success; a failure shows an error instead.
     */
    override fun updateNoteStatus(noteId: String, status: Int, call: ResultCallback<StudyNoteItem>) {
        val bean = HashMap<String, Any>()
        bean.put("status", status)
        bean.put("noteId", noteId)
        // The call goes through admireNote with both the id and the new status, and the returned
        // StudyNoteItem goes straight to call.
        ApiManager.getTopicService()
            .admireNote(bean, App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<StudyNoteItem>() {
                override fun onSuccess(data: StudyNoteItem, msg: String) {
                    call.onResult(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }


    /**
     * Must run before loadCourseDetails for the value to reach that request; it has no effect on
     * requests already sent.
     */
    override fun setType(type: Int) {
        this.type = type
    }

    /**
     * Sends the content under noteId and tells the view through onReplySuccess; it needs App.user,
     * whose remark is read with no null fallback.
     */
    fun submitNote(content: String, noteId: Long) {
        val bean = HashMap<String, Any>()
        bean.put("noteId", noteId)
        bean.put("content", content)
        ApiManager.getTopicService()
            .addNote(bean, App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                override fun onSuccess(any: Any?, msg: String) {
                    view.onReplySuccess()
                }

                // Overrides onError rather than onFailure, so the text shown is the throwable's
                // own message, which may be null.
                override fun onError(e: Throwable) {
                    view.hideLoading()
                    view.showError(e.message)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    override fun loadCourseDetails(id: Long) {
        val params = HashMap<String, Any>()
        params.put("id", id)
        // Uses the type field as it stands, which is -1 by default.
        params.put("type", type)
        // When no user is set, an empty remark is sent instead, so details can load before login.
        ApiManager.getTopicService()
            .getSubjectDetail(params, if (App.user == null) "" else App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<CourseDetailsBean>() {
                override fun onSuccess(data: CourseDetailsBean, msg: String) {
                    view.showCourseDetails(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                // Left empty, so this request never hides a loading indicator.
                override fun onFinish() {
                }
            })
    }

    override fun loadCourseList(id: Long) {
        val bean = HashMap<String, Any>()
        bean.put("packageId", id)
        // The type is fixed at 2 here and does not follow the type field.
        bean.put("type", 2)
        ApiManager.getTopicService()
            .listPackageSubject(bean, if (App.user == null) "" else App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<List<CourseInfoBean>>() {
                override fun onSuccess(data: List<CourseInfoBean>, msg: String) {
                    view.showCourseList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {}
            })
    }

    override fun loadStudyNotes(subjectId: Long) {
        val bean = HashMap<String, Any>()
        // Always asks for the first page of five notes; nothing here pages past it.
        bean.put("thisPage", 1)
        bean.put("limit", 5)
        bean.put("subjectId", subjectId)
        ApiManager.getTopicService()
            .listNote(bean, if (App.user == null) "" else App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                override fun onSuccess(data: StudyNoteBean, msg: String) {
                    // Passes the record list together with the bean's size field, not the list's
                    // length.
                    view.showStudyNotes(data.records, data.size)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    override fun loadVipInfo() {
        // Returns with no view call at all when nobody is logged in, so the view gets neither data
        // nor an error.
        if (!App.isLoggedIn()) return
        val bean = HashMap<String, Any>()
        ApiManager.getVideoService()
            .getMemberInfo(bean, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<VIPInfoBean>(view) {
                override fun onSuccess(data: VIPInfoBean, msg: String) {
                    view.showVipInfo(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    override fun loadBalance(callback: ResultCallback<Double>) {
        // Shows loading before the request starts; onFinish hides it.
        view.showLoading(null)
        val params = HashMap<String, Any>()
        // The token travels both in the body and as the header argument.
        params.put("token", App.token)
        ApiManager.getVideoService().getBalance(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<MineAssetBean>(view) {
                // Only the balance number reaches callback. There is no onFailure override, so
                // failures are left to HttpCallbackCompat.
                override fun onSuccess(data: MineAssetBean, msg: String) {
                    callback.onResult(data.balance)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    /**
     * Calls getSubjectToken with source 1 and hands the response to call in its toString() form,
     * whatever its type.
     */
    fun loadSourceText(call: ResultCallback<String>) {
        val bean = HashMap<String, Any>()
        bean.put("source", 1)
        ApiManager.getVideoService()
            .getSubjectToken(bean, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any, msg: String) {
                    call.onResult(data.toString())
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 赠送
     */
    override fun giveCourse(money: String, payType: Int, targetId: String, count: Int, callback: ResultCallback<Boolean>) {
        // Builds a GIVE order for count copies of targetId that always sets useBalance to true.
        // The returned PayForOrderBean is ignored, and callback hears only true or false.
        val params = HashMap<String, Any>()
        params.put("token", App.token)
        params.put("money", money)
        params.put("targetId", targetId)
        params.put("count", count)
        params.put("originType", 2)
        params.put("type", payType)
        params.put("buyType", "GIVE")
        params.put("targetType", 2)
        params.put("useBalance", true)
        params.put("clientType", 2)
        // Requires a logged-in user, because the remark is read from App.user with no empty-string
        // fallback.
        ApiManager.getTopicService()
            .addOrder(params, App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(view) {
                override fun onSuccess(data: PayForOrderBean?, msg: String?) {
                    callback.onResult(true)
                }

                // On failure the message is shown first, and then callback hears false.
                override fun onFailure(e: Throwable?, msg: String?) {
                    view.showError(msg)
                    callback.onResult(false)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    /**
     * 购买课程
     */
    override fun payOrder(money: String, payType: Int, targetId: String, count: Int, isBalancePay: Boolean) {
        // Shows loading first; onFinish hides it.
        view.showLoading(null)
        val params = HashMap<String, Any>()
        params.put("token", App.token)
        params.put("targetType", 2)
        params.put("targetId", targetId)
        params.put("count", count)
        params.put("buyType", "SELF_USE")
        params.put("originType", 2)
        params.put("type", payType)
        // isBalancePay is sent as useBalance, and the reply's payChannelEnum then chooses the
        // branch below.
        params.put("useBalance", isBalancePay)
        params.put("clientType", 2)
        ApiManager.getTopicService()
            .addOrder(params, App.user.getRemark())
            .compose(IoMainTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(view) {
                override fun onSuccess(data1: PayForOrderBean, msg: String?) {
                    // The BALANCE channel needs no external payment step: the view is told at
                    // once, and the return skips reading data1.data.
                    if (data1.payChannelEnum == "BALANCE") {
                        //余额支付成功
                        view.onBuySuccess()
                        return
                    }
                    // orderString is read up front, but only the ALIPAY branch uses it; the WECHAT
                    // branch uses the other orderData fields.
                    val orderData = data1.data
                    val orderString = orderData.orderString
                    val type = data1.payChannelEnum
                    // Any channel other than BALANCE, WECHAT or ALIPAY does nothing after the
                    // order is created, apart from onFinish hiding the loading.
                    if (type == "WECHAT") {
                        //微信支付
                        val wxApi = WXAPIFactory.createWXAPI(
                            view.context,
                            orderData.appId
                        )
                        // Every PayReq field is copied straight from the server's order data.
                        val request = PayReq()
                        request.appId = orderData.appId
                        request.partnerId = orderData.partnerId
                        request.prepayId = orderData.prepayId
                        request.packageValue = orderData.packageValue
                        request.nonceStr = orderData.nonceStr
                        request.timeStamp = orderData.timeStamp
                        request.sign = orderData.sign
                        val gson = Gson()
                        val report = WeChatPayBean()
                        val data = WeChatPayBean.PayData()
                        data.size = 1
                        data.totalPrice = money.toDouble()
                        data.unitPrice = money.toDouble()
                        //原生支付标识
                        report.tag = "wechat_pay_tag_balance"
                        report.json = gson.toJson(data)
                        // The tag and the serialized PayData are packed into extData as a single
                        // JSON string of WeChatPayBean.
                        request.extData = gson.toJson(report)
                        // sendReq only starts the WeChat flow; this presenter does not observe its
                        // outcome.
                        wxApi.sendReq(request)
                    } else if (type == "ALIPAY") {
                        //支付宝支付
                        Observable.create<Boolean> { emitter ->
                            payWithAlipay(
                                orderString, this@CoursePresenter, emitter
                            )
                        }
                            .compose(IoMainTransformer())
                            .compose(bindToLifecycle())
                            .subscribe(object : Observer<Boolean> {
                                override fun onSubscribe(d: Disposable) {}
                                // Only true, a completed Alipay payment, posts the
                                // course_buy_success tag and shows a toast. A false result from a
                                // cancel shows nothing.
                                override fun onNext(aBoolean: Boolean) {
                                    if (aBoolean) {
                                        EventPoster.postTag("course_buy_success")
                                        view.showToast("课程购买成功")
                                    }
                                }

                                // Any other Alipay status arrives here as the ApiException2 built
                                // from the memo.
                                override fun onError(e: Throwable) {
                                    view.showError(e.message)
                                }

                                override fun onComplete() {}
                            })
                    }
                }

                // A failure to create the order shows a toast rather than calling showError.
                override fun onFailure(e: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }

    /**
     * Authorization is sent as its own header next to App.token and App.headToken. No loading is
     * shown here, though onFinish hides it.
     */
    override fun buyVip(extraBean: VIPInfoBean, payType: Int, Authorization: String) {
        // Always orders a single SELF_USE membership for memberConfigId; no count or target comes
        // from the caller.
        val params = HashMap<String, Any>()
        params["memberConfigId"] = extraBean.memberConfigId
        params["count"] = 1
        params["buyType"] = "SELF_USE"
        params["originType"] = 2
        params["type"] = payType
        params["appId"] = "YOUR_WECHAT_APP_ID"
        val observable =
            ApiManager.getTopicService().payMemberOrder(params, App.token, App.headToken, Authorization)
                .compose(IoMainTransformer())
                .compose(bindToLifecycle())
        observable.subscribe(object : HttpCallbackCompat<PayForOrderBean>(view) {
            override fun onSuccess(data1: PayForOrderBean, msg: String) {
                val orderData = data1.data
                // Here orderString is read from the response itself, not from its data field as in
                // payOrder.
                val orderString = data1.orderString
                // The branch follows the payType passed in, not the response's payChannelEnum.
                // Values other than 1 and 2 do nothing once the order exists.
                if (payType == 1) {
                    //微信支付
                    val wxApi = WXAPIFactory.createWXAPI(
                        view.context,
                        orderData.appId
                    )
                    val request = PayReq()
                    request.appId = orderData.appId
                    request.partnerId = orderData.partnerId
                    request.prepayId = orderData.prepayId
                    request.packageValue = orderData.packageValue
                    request.nonceStr = orderData.nonceStr
                    request.timeStamp = orderData.timeStamp
                    request.sign = orderData.sign
                    val gson = Gson()
                    val report = WeChatPayBean()
                    val data = WeChatPayBean.PayData()
                    data.size = 1
                    // The price comes from extraBean, not from the response, and serves as both
                    // unit and total price because size is 1.
                    data.totalPrice = extraBean.price
                    data.unitPrice = extraBean.price
                    //原生支付标识
                    report.tag = "wechat_pay_tag_gold"
                    report.json = gson.toJson(data)
                    request.extData = gson.toJson(report)
                    wxApi.sendReq(request)
                } else if (payType == 2) {
                    //支付宝支付
                    val observable = Observable.create { emitter: ObservableEmitter<Boolean> ->
                        payWithAlipay(
                            this@CoursePresenter,
                            orderString,
                            emitter
                        )
                    }
                    // The blocking payV2 call runs only when this Observable is subscribed, under
                    // the schedulers that IoMainTransformer applies, and bindToLifecycle ties that
                    // subscription to the view's lifecycle.
                    observable.compose(IoMainTransformer())
                        .compose(bindToLifecycle())
                        .subscribe(object : Observer<Boolean> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(aBoolean: Boolean) {
                                // On success, posts refresh_mine_asset before telling the view; a
                                // false result from a cancel does nothing.
                                if (aBoolean) {
                                    //支付成功
                                    EventPoster.postTag("refresh_mine_asset")
                                    view.onVipBuySuccess()
                                }
                            }

                            override fun onError(e: Throwable) {
                                view.showError(e.message)
                            }

                            override fun onComplete() {}
                        })
                }
            }

            override fun onFinish() {
                view.hideLoading()
            }
        })
    }

    /**
     * Applies the same status mapping as the presenter-first overload, but logs the order string
     * first. payOrder calls this overload, which matches its argument order.
     */
    private fun payWithAlipay(orderString: String, presenter: CoursePresenter, emitter: ObservableEmitter<Boolean>) {
        LogUtil.error("tags---->order String", orderString)
        val activity = presenter.view.context as Activity
        val alipay = PayTask(activity)
        // Runs on whatever thread subscribes and blocks until the Alipay flow ends; the result
        // comes back as a map that is read by key.
        val result = alipay.payV2(orderString, true)
        val msg = result["memo"]
        val resultStatus = result["resultStatus"]
        if (resultStatus == "9000") {
            emitter.onNext(true)
            emitter.onComplete()
        } else if (resultStatus == "6001") {
            // 用户取消
            emitter.onNext(false)
            emitter.onComplete()
        } else {
            emitter.onError(ApiException2(msg))
        }
    }
}
