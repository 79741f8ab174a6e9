/*
 * Asks the server whether the current user is forbidden and passes ForbidBean.isForbid to the
 * caller's callback.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicMessage
import com.quanevan.qingshuo.rx.AsyncCall

class DynamicMessagePresenter : DynamicMessage.Presenter() {
    override fun userForbid(callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        // The parameter map is empty, so only App.token and App.headToken go with the request. On
        // error the callback is never invoked and only a toast appears.
        HttpUtils.compat().dynamicForbid(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<ForbidBean>(mView) {
                    override fun onSuccess(data: ForbidBean, msg: String) {
                        callBack.call(data.isForbid)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }
}
