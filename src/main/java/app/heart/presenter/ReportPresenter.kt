/*
 * Submits a report against a user and passes the outcome to the view. The caller's content and
 * desc are sent as reason and description, and userId is sent as reportedUserId. Success calls
 * showSuccess with no response data. Errors show the exception message, and onFinish dismisses
 * loading.
 */
package app.heart.presenter

import com.quanevan.qingshuo.App
import app.heart.contract.OrderContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer

class ReportPresenter : OrderContract.OrderPresenter() {
    override fun submitOrder(content: String, desc: String, userId: String) {
        val params = HashMap<String, Any>()
        params["reportedUserId"] = userId
        params["reason"] = content
        params["description"] = desc
        ApiManager.getVideoService()
                .report(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>(view) {
                    override fun onSuccess(data: Any?, msg: String) {
                        view.showSuccess()
                    }

                    // This override does not call super and shows only e.message, which may be
                    // null, in place of the inherited error handling.
                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissLoading()
                    }
                })
    }
}
