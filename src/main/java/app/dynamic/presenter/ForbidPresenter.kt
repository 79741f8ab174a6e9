/*
 * Checks whether the account behind App.token is forbidden and passes the server's isForbid flag
 * to the caller's callback.
 */
package app.dynamic.presenter

import app.contract3.DynamicContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean

class ForbidPresenter : DynamicContract.BaseForbidPresenter() {
    /**
     * The request carries an empty parameter map. On error this override only shows a tip and does
     * not call callBack, and loading is dismissed in onFinish.
     */
    override fun checkForbidden(callBack: ResultCallback<Boolean>) {
        var params = HashMap<String, Any?>()
        ApiManager.getVideoService().getUserForbidInfo(params, App.token, App.headToken)
            .compose(IoMainTransformer()).compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ForbidBean>(view) {
                override fun onSuccess(data: ForbidBean, msg: String) {
                    callBack.onResult(data.isForbid)
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
