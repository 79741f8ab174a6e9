/*
 * Redeems an exchange code for VIP through one AsyncCall request bound to the destroy lifecycle.
 * On success it toasts, posts a result event and closes the view. On failure it shows the server
 * message.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.bean.WeChatPayBean
import com.quanevan.qingshuo.module.mine.contract.ExchangeCenterContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.widget.toast.ToastManager

import java.util.HashMap

internal class ExchangeCenterPresenter : ExchangeCenterContact.Presenter() {
    override fun exchangeVip(exchangeCode: String) {
        val params = HashMap<String, Any>()
        params["code"] = exchangeCode
        HttpUtils.compat().exchangeVip(params, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                override fun onSuccess(data: Any?, msg: String) {
                    // Shows the toast through ToastManager instead of the view.
                    ToastManager.getInstance().show("兑换成功~")
                    // Posts a bean with code 0 under "wechat_pay_result", so subscribers on that
                    // tag get a result with code 0. The view closes afterwards.
                    val bean = WeChatPayBean()
                    bean.code = 0
                    EventHelper.post("wechat_pay_result", bean)
                    mView.close()
                }

                override fun onFinish() {
                    // The loading dialog is dismissed from onFinish, not from either outcome
                    // callback.
                    mView.dismissLoadingDialog()
                }
            })
    }
}
