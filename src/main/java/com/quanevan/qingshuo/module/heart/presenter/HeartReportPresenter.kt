/*
 * Sends a report about another user, with a reason and a description, and tells the view when it
 * succeeds.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.contact.HeartReportContact
import com.quanevan.qingshuo.rx.AsyncCall

class HeartReportPresenter : HeartReportContact.Presenter() {

    override fun reportObject(content: String, desc: String, userId: String) {
        val map = mutableMapOf<String, Any?>()
        map["reportedUserId"] = userId
        map["reason"] = content
        map["description"] = desc
        HttpUtils.compat().heartReport(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                // Closes the loading dialog; unlike the coupon lookup, this does not check mView
                // for null.
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    mView.reportSuccess()
                }

                // An error shows the throwable's message, which may be null, as a toast instead of
                // calling reportSuccess.
                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }

            })
    }
}
