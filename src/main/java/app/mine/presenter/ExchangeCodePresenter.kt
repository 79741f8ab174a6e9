/*
 * Redeems an exchange code and fetches a subject token string, both through the video service.
 * Results go to the view, or to a callback for the token. A successful redemption is also
 * announced on the "wechat_pay_result" event with a WeChatPayBean whose code is 0.
 */
package app.mine.presenter

import app.analytics.EventPoster
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.chat2.ToastUtil
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.mine.bean.ExchangeResultBean
import mine.contract.ExchangeCodeContract
import java.util.HashMap

class ExchangeCodePresenter : ExchangeCodeContract.Presenter() {

    override fun exchange(exchangeCode: String) {
        val params = HashMap<String, Any>()
        params["code"] = exchangeCode
        ApiManager.getVideoService()
                .exchangeCashCode(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<ExchangeResultBean>() {
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    // The toast and the event fire before the bean is checked, so they happen even
                    // when the server returns no body. A null bean closes the view; otherwise the
                    // result is shown.
                    override fun onSuccess(bean: ExchangeResultBean?, msg: String) {
                        ToastUtil.getInstance().show("兑换成功~")
                        val wechatPayBean = WeChatPayBean()
                        wechatPayBean.code = 0
                        EventPoster.post("wechat_pay_result", wechatPayBean)
                        if (bean == null) {
                            view.close()
                        } else {
                            view.showExchangeResult(bean)
                        }
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                    }
                })
    }

    /**
     * Sends source fixed at 1 and hands data.toString() to the callback. On failure the callback
     * is never called, so a caller waiting on it gets no answer, though onFinish still dismisses
     * the loading indicator.
     */
    fun fetchSource(call: ResultCallback<String>) {
        val params = HashMap<String, Any>()
        params["source"] = 1
        ApiManager.getVideoService()
            .getSubjectToken(params,App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSuccess(data: Any, msg: String) {
                    call.onResult(data.toString())
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                }
            })
    }
}
