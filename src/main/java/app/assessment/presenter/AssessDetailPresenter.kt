/*
 * Drives the assessment detail screen: loading the detail, liking evaluations, buying the
 * assessment, listing and posting evaluations, and reading the balance. Each request goes through
 * an ApiManager service, is composed with a transformer and bindLifecycle, and is answered by an
 * HttpCallbackCompat that reports to view or to a ResultCallback. loadEvaluationPage must run
 * first, since it stores the assessId that loadAssessDetail, loadComment and loadEvaluationList
 * send. Liking and commenting call loadAssessDetail again on success, so the shown detail
 * refreshes. submitEvaluation either settles a purchase by balance or hands the server's order
 * data to the WeChat or Alipay SDK, and PayResultObserver reports the Alipay outcome.
 */
package app.assessment.presenter

import android.app.Activity
import app.analytics.EventPoster
import app.error.ApiException2
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import app.util.LogUtil
import assessment.AssessDetailContract
import io.reactivex.disposables.Disposable
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBaseBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean
import com.quanevan.qingshuo.module.assessment.bean.ExaminationResult
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.chat.bean.CustomerBean
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer

class AssessDetailPresenter : AssessDetailContract.AssessDetailPresenter() {

    private var assessType: Int = -1
    /**
     * Stays empty until loadEvaluationPage sets it; loadAssessDetail, loadComment and
     * loadEvaluationList send it as it is.
     */
    private var assessId = ""

    /**
     * Sends status and noteId to likeEvaluate. On success it reloads the whole detail rather than
     * patching one evaluation, and on failure it shows the server message.
     */
    override fun loadEvaluation(noteId: String, status: Int, call: ResultCallback<AssessmentEvaBean>) {
        val hashMap = HashMap<String, Any>()
        hashMap["status"] = status
        hashMap["id"] = noteId

        ApiManager.getMediaService()
            .likeEvaluate(
                hashMap, App.token, App.headToken
            )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any?, srt: String) {
                    loadAssessDetail()
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })

    }


    /**
     * Receives the Boolean that pay emits for an Alipay order. True posts the purchase event and a
     * toast, false shows nothing, and an error shows its message; both onError and onComplete
     * dismiss the loading view.
     */
    class PayResultObserver
    constructor(private val presenter: AssessDetailPresenter) :
        Observer<Any> {

        override fun onSubscribe(d: Disposable) {

        }


        override fun onNext(o: Any) {
            // The cast holds because the only source subscribed with this observer is the
            // Observable<Boolean> built in submitEvaluation.
            val isSuccess = o as Boolean
            onPaid(isSuccess)
        }

        override fun onError(e: Throwable) {
            presenter.view.showTip(e.message)
            presenter.view.dismissLoading()
        }

        override fun onComplete() {
            presenter.view.dismissLoading()
        }

        private fun onPaid(isSuccess: Boolean) {
            if (isSuccess) {
                EventPoster.postTag("course_buy_success")
                presenter.view.showToast("测评购买成功")
            }
        }
    }


    /**
     * money must parse as a Double, because the WeChat branch converts it for the saved order
     * data; a non-numeric value throws NumberFormatException there.
     */
    override fun submitEvaluation(
            money: String,
            payChannelEnum: Int,
            targetId: String,
            balance: Boolean,
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["token"] = App.token
        hashMap["appraisalId"] = targetId
        // 1 gives WECHAT and 2 gives ALIPAY; any other value, such as 0 or 3, falls to BALANCE,
        // while the balance flag is sent separately as useBalance.
        val pay = when (payChannelEnum) {
            1 -> "WECHAT"
            2 -> "ALIPAY"
            else -> "BALANCE"
        }
        hashMap["payChannelEnum"] = pay
        hashMap["useBalance"] = balance
        hashMap["clientType"] = "ANDROID"

        ApiManager.getMediaService()
            .payAppraisalOrder(
                hashMap, App.token, App.headToken
            )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object :
                HttpCallbackCompat<PayForOrderBean>(view) {
                // Branches on the channel the server returns in data.payChannelEnum, not on the
                // one requested, so an order the server settles by balance ends here even if
                // WECHAT was asked. A returned channel other than BALANCE, WECHAT or ALIPAY does
                // nothing beyond dismissing loading.
                override fun onSuccess(data: PayForOrderBean, msg: String?) {
                    view.dismissLoading()
                    if (data.payChannelEnum == "BALANCE") {
                        EventPoster.postTag("course_buy_success")
                        view.showToast("测评购买成功")
                    } else {
                        val orderData: String = data.data.orderString
                        when (data.payChannelEnum) {
                            "WECHAT" -> {
                                // The WXAPI instance is created with the appId from the response,
                                // and every PayReq field is copied one to one from the same
                                // data.data.
                                val api: IWXAPI =
                                    WXAPIFactory.createWXAPI(view.context, data.data.appId)
                                val payReq = PayReq()
                                payReq.appId = data.data.appId
                                payReq.partnerId = data.data.partnerId
                                payReq.prepayId = data.data.prepayId
                                payReq.packageValue = data.data.packageValue
                                payReq.nonceStr = data.data.nonceStr
                                payReq.timeStamp = data.data.timeStamp
                                payReq.sign = data.data.sign
                                //保存订单所需数据
                                val weChatPayBean =
                                    WeChatPayBean()
                                val payData =
                                    WeChatPayBean.PayData()
                                // Records one item at the paid amount: for money "9.9", size is 1
                                // and both totalPrice and unitPrice are 9.9.
                                payData.size = 1
                                payData.totalPrice = money.toDouble()
                                payData.unitPrice = money.toDouble()
                                weChatPayBean.tag = "wechat_pay_tag_balance"
                                weChatPayBean.json = Gson().toJson(payData)
                                // extData is encoded twice: PayData becomes JSON in
                                // weChatPayBean.json, then the whole bean, tag included, is
                                // encoded again, so reading it back takes two decoding passes.
                                payReq.extData = Gson().toJson(weChatPayBean)
                                // Nothing in this method waits for the payment result after
                                // sendReq hands the request over.
                                api.sendReq(payReq)
                            }
                            "ALIPAY" -> {
                                // pay runs only once this Observable is subscribed. An exception
                                // thrown inside pay, such as a context that is not an Activity,
                                // reaches PayResultObserver.onError, because Observable.create
                                // routes a throw from its block to the emitter.
                                Observable.create<Boolean> { emitter ->
                                    pay(orderData, emitter)
                                }
                                    .compose(IoMainTransformer())
                                    .compose(bindLifecycle())
                                    .subscribe(PayResultObserver(this@AssessDetailPresenter))
                            }
                        }
                    }

                }

                // Calls Alipay's payV2 with the order string and turns the result map into one
                // emission. 9000 gives true and then completion, and 6001 gives false and then
                // completion. Any other resultStatus, including a missing one, becomes an
                // ApiException2 carrying the memo text.
                @Throws(java.lang.Exception::class)
                private fun pay(orderData: String, emitter: ObservableEmitter<Boolean>) {
                    LogUtil.error("tags---->order String", orderData)
                    val payTask = PayTask(view.context as Activity)
                    val resultMap = payTask.payV2(orderData, true)
                    val msg = resultMap["memo"]
                    when (resultMap["resultStatus"]) {
                        "9000" -> {
                            //支付成功
                            emitter.onNext(true)
                            emitter.onComplete()
                        }
                        "6001" -> {
                            emitter.onNext(false)
                            emitter.onComplete()
                        }
                        else -> {
                            emitter.onError(ApiException2(msg))
                        }
                    }
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

                // Failures of the purchase request show as a toast, unlike most other requests
                // here, which use showTip.
                override fun onFailure(e: Throwable?, srt: String?) {
                    view.showToast(srt)
                    view.dismissLoading()
                }
            })
    }

    /**
     * Fetches the detail for the stored assessId and hands it to showDetail; without an earlier
     * loadEvaluationPage the id sent is empty. loadEvaluation and submitComment both end here
     * after success.
     */
    override fun loadAssessDetail() {
        val hashMap = HashMap<String, Any>()
        hashMap["id"] = assessId

        ApiManager.getMediaService()
            .getAppraisal(
                hashMap, App.token, App.headToken
            )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AssessDetailBean>() {
                override fun onSuccess(data: AssessDetailBean, msg: String) {
                    view.showDetail(data)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                    view.dismissLoading()
                }

                // This is the only method here that clears the full-screen loading view as well as
                // the normal one.
                override fun onFinish() {
                    view.dismissFullLoading()
                    view.dismissLoading()
                }
            })
    }

    /**
     * Shows loading, reads the balance from the video service, then passes data.balance to
     * callback. The callback is only called on success; onFinish just removes the loading view.
     */
    override fun loadScore(callback: ResultCallback<Double>) {
        view.showLoading(null)
        val hashMap = HashMap<String, Any>()
        hashMap["token"] = App.token
        ApiManager.getVideoService().getBalance(hashMap, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<MineAssetBean>(view) {
                override fun onSuccess(data: MineAssetBean, msg: String) {
                    callback.onResult(data.balance)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Requests only the default server operators and shows the first one; an empty list leaves the
     * view unchanged, and onFinish does nothing.
     */
    override fun refreshDetail() {
        ApiManager.getVideoService().getDefaultServerOperators(App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<List<CustomerBean>>() {
                override fun onSuccess(data: List<CustomerBean>, msg: String) {
                    if (data.isNotEmpty()) {
                        view.showCustomer(data[0])
                    }
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Only stores the type and id and makes no request, so a loader such as loadAssessDetail must
     * follow before anything is shown.
     */
    override fun loadEvaluationPage(type: Int, assessId: String) {
        assessType = type
        this.assessId = assessId
    }

    /**
     * Sends the stored assessId to analyzeAppraisal and passes the returned ExaminationResult's id
     * to call. On failure, super.onFailure runs first, then the message is shown as a toast.
     */
    override fun loadComment(call: ResultCallback<String>) {
        val params = java.util.HashMap<String, Any>()
        params["appraisalId"] = assessId

        ApiManager.getMediaService().analyzeAppraisal(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ExaminationResult>(view) {
                override fun onSuccess(
                        data: ExaminationResult,
                        msg: String,
                ) {
                    call.onResult(data.id)
                }

                override fun onFailure(e: Throwable?, srt: String?) {
                    super.onFailure(e, srt)
                    view.showToast(srt)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })

    }

    /**
     * Hands the first ten evaluations of the stored assessId to call, as the evaluation list's
     * first page asks them. On failure, call is not invoked and the server's message shows.
     */
    fun loadEvaluationList(call: ResultCallback<List<AssessmentEvaBean>>) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = assessId
        map["thisPage"] = 1
        map["limit"] = 10
        ApiManager.getMediaService().listEvaluate(map, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AssessmentEvaBaseBean>() {
                override fun onSuccess(data: AssessmentEvaBaseBean, msg: String) {
                    // A null records field becomes an empty list, so call always receives a
                    // non-null list on success.
                    call.onResult(data.records ?: emptyList())
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Posts the comment for the given appraisalId and consultationId, not the stored assessId, and
     * reloads the detail on success. Loading is dismissed on failure and again in onFinish.
     */
    fun submitComment(content: String, appraisalId: String, consultationId: String) {

        val paramsEvaluate = java.util.HashMap<String, Any>()
        paramsEvaluate["evaluationContent"] = content
        paramsEvaluate["appraisalId"] = appraisalId
        paramsEvaluate["consultationId"] = consultationId
        ApiManager.getMediaService()
            .saveEvaluate(
                paramsEvaluate, App.token,
                App.headToken
            )
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    view.showToast("评论成功~")
                    loadAssessDetail()
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.dismissLoading()
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }


    /**
     * Requests the subject token with source 1 and hands it to call as text through
     * ToStringCallback.
     */
    fun loadSource(call: ResultCallback<String>) {
        val hashMap = HashMap<String, Any>()
        hashMap["source"] = 1
        ApiManager.getVideoService().getSubjectToken(
                hashMap, App.token, App.headToken
            )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(ToStringCallback(call))
    }

    /**
     * Turns any successful payload into a String with toString(); a null payload arrives as the
     * text "null", because Kotlin's Any?.toString() returns that. callback is only called from
     * onSuccess.
     */
    class ToStringCallback(private val callback: ResultCallback<String>) :
            HttpCallbackCompat<Any>() {
        override fun onSuccess(data: Any?, msg: String) {
            callback.onResult(data.toString())
        }

        override fun onFinish() {

        }

    }
}
