/*
 * Handles the money flows of a reward view: recharging gold through a payment SDK, reading the
 * gold balance, exchanging gold, and creating course orders to give away or keep. Every method
 * builds a parameter map and sends it through ApiManager, composed with IoMainTransformer and
 * bindLifecycle. Results go back through the view or a ResultCallback. sendReward works in two
 * stages: the server's recharge response supplies signed payment data, and channel 0 hands it to
 * the WeChat SDK while channel 1 hands it to Alipay's PayTask. The Alipay outcome then flows into
 * GoldRefreshObserver.
 */
package app.mine.presenter

import android.app.Activity
import app.error.ApiException2
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import io.reactivex.disposables.Disposable
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean
import com.quanevan.qingshuo.module.bean.RechargeBean
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import mine.contract.Reward.RewardPresenter
import io.reactivex.Observable
import io.reactivex.Observer
import app.analytics.EventPoster

class PayPresenter : RewardPresenter() {

    override fun sendReward(amount: Double, channel: Int) {
        view.showLoading(null)
        val params = HashMap<String, Any>()
        // toInt drops the fractional part, so an amount of 12.5 is sent as 12. The payment extras
        // and the reward total below still carry 12.5.
        params["money"] = amount.toInt()
        params["payWay"] = channel
        params["clientType"] = "ANDROID"
        ApiManager.getVideoService().goldRecharge(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<RechargeBean>(view) {

                override fun onSuccess(
                    result: RechargeBean,
                    msg: String
                ) {
                    // Channels other than 0 and 1 fall into the empty else branch. The recharge
                    // order is still created, but no payment is started.
                    when (channel) {
                        0 -> {
                            val api = WXAPIFactory.createWXAPI(
                                view.getContext(),
                                result.appId
                            )
                            // Copies each signed field from result.data unchanged into the WeChat
                            // PayReq before sendReq hands it to the client.
                            val request = PayReq()
                            request.appId = result.data.appId
                            request.partnerId = result.data.partnerId
                            request.prepayId = result.data.prepayId
                            request.packageValue = result.data.packageValue
                            request.nonceStr = result.data.nonceStr
                            request.timeStamp = result.data.timeStamp
                            request.sign = result.data.sign
                            // extData is encoded twice: PayData becomes a JSON string inside
                            // WeChatPayBean, which is then serialised again. For example, an
                            // amount of 30.0 gives size 1, unitPrice 30.0 and totalPrice 30.0
                            // under the tag wechat_pay_tag_gold.
                            val g = Gson()
                            val payData = WeChatPayBean.PayData()
                            payData.size = 1
                            payData.totalPrice = amount
                            payData.unitPrice = amount
                            val payBean = WeChatPayBean()
                            payBean.tag = "wechat_pay_tag_gold"
                            payBean.json = g.toJson(payData)
                            request.extData = g.toJson(payBean)
                            api.sendReq(request)
                        }
                        // payV2 is a blocking call, so it runs inside Observable.create rather
                        // than directly in onSuccess. The view's context must be an Activity, or
                        // the cast throws.
                        1 -> Observable.create<Boolean> { emitter ->
                            val alipay = PayTask(view.getContext() as Activity)
                            val payResult = alipay.payV2(result.data.orderString, true)
                            val resultMsg = payResult["memo"]
                            val resultStatus = payResult["resultStatus"]
                            if (resultStatus == "9000") {
                                // 判断resultStatus 为9000则代表支付成功
                                emitter.onNext(true)
                                emitter.onComplete()
                            } else if (resultStatus == "6001") {
                                // This status completes the stream with false, which
                                // GoldRefreshObserver ignores without showing a tip.
                                emitter.onNext(false)
                                emitter.onComplete()
                            } else {
                                // Any other status fails the stream with the memo text, which
                                // GoldRefreshObserver then shows as a tip.
                                val error = ApiException2(
                                    resultMsg
                                )
                                emitter.onError(error)
                            }
                        }
                            .compose(IoMainTransformer())
                            .compose(bindLifecycle())
                            .subscribe(GoldRefreshObserver(this@PayPresenter, amount))
                        else -> {
                        }
                    }
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Shows loading, then passes result.gold to the callback. The token is sent both in the map
     * and as an argument, and on failure the callback is not called.
     */
    fun fetchGoldBalance(callback: ResultCallback<Double>) {
        view.showLoading(null)
        val params = HashMap<String, Any>()
        params["token"] = App.token
        ApiManager.getVideoService().getBalance(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<MineAssetBean>(view) {

                override fun onSuccess(result: MineAssetBean, msg: String) {
                    callback.onResult(result.gold)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    fun payGold(amount: Double, callback: ResultCallback<Boolean>) {
        view.showLoading(null)
        val params = HashMap<String, Any>()
        // Unlike sendReward, money keeps its fractional part here, and clientType is the number 2
        // rather than a string.
        params["money"] = amount
        params["clientType"] = 2
        ApiManager.getVideoService().exchangeGold(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSuccess(result: Any, msg: String) {
                    callback.onResult(true)
                }

            })
    }

    /**
     * Creates a GIVE order for count copies, with money passed as given. No loading is shown. The
     * callback gets true on success and false on failure, so callers can reset their own state
     * either way.
     */
    fun giveCourse(
        money: String, type: Int, targetId: String,
        count: Int, callBack: ResultCallback<Boolean>
    ) {
        val params = HashMap<String, Any>()
        params["token"] = App.token
        params["money"] = money
        params["targetId"] = targetId
        params["count"] = count
        params["originType"] = 2
        params["type"] = type
        params["buyType"] = "GIVE"
        params["targetType"] = 2
        // Course orders go to the topic service with App.user.authorization, instead of the two
        // token arguments used for video service calls.
        ApiManager.getTopicService().addOrder(params, App.user.authorization)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(view) {

                override fun onSuccess(result: PayForOrderBean?, msg: String) {
                    callBack.onResult(true)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                    callBack.onResult(false)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Builds the same order as giveCourse, except that buyType is SELF_USE and money and targetId
     * come from the course's discountPrice and targetId. Success is reported through onRewardSent;
     * failure only shows a toast.
     */
    fun buyCourse(
        courseBean: CourseBean, type: Int, count: Int
    ) {
        view.showLoading(null)
        val params = HashMap<String, Any>()
        params["token"] = App.token
        params["money"] = courseBean.discountPrice
        params["targetId"] = courseBean.targetId
        params["count"] = count//购买份数
        params["originType"] = 2
        params["type"] = type
        params["buyType"] = "SELF_USE"
        params["targetType"] = 2
        ApiManager.getTopicService().addOrder(params, App.user.authorization)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PayForOrderBean>(view) {

                override fun onSuccess(result: PayForOrderBean?, msg: String) {
                    view.onRewardSent()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    // 处理支付宝支付结果
    class GoldRefreshObserver(private val presenter: PayPresenter, private val amount: Double) :
        Observer<Any> {

        /**
         * The Disposable is not kept, so this observer cannot cancel the payment stream itself.
         */
        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
            // Shows the ApiException2 memo for unhandled statuses, or the message of any other
            // error raised in the stream.
            presenter.view.showTip(e.message)
        }

        override fun onComplete() {}

        override fun onNext(t: Any) {
            // The stream only emits Boolean, so the cast holds. True posts refresh_mine_asset and
            // shows the recharged amount; false does nothing.
            handleResult(t as Boolean)
        }

        private fun handleResult(success: Boolean) {
            if (success) {
                EventPoster.postTag("refresh_mine_asset")
                presenter.view.showRewardTotal(amount)
            }
        }

    }

}
