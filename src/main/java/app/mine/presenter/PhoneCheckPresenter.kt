/*
 * Submits a backup phone number and tells the callback whether the server accepted it.
 */
package app.mine.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import mine.contract.PhoneCheckContract
import java.util.HashMap

class PhoneCheckPresenter : PhoneCheckContract.Presenter() {

    override fun checkPhone(phone: String, call: ResultCallback<Boolean>) {
        // With no stored user the method returns before any request, and the callback is never
        // invoked.
        App.user ?: return

        val params = HashMap<String, Any>()
        params["phone"] = phone

        ApiManager.getVideoService()
            .updateBackupPhone(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSuccess(o: Any?, msg: String) {
                    call.onResult(true)
                }

                // On failure the callback gets false, and the server's message is shown as a
                // toast.
                override fun onFailure(throwable: Throwable, msg: String) {
                    call.onResult(false)
                    view.showToast(msg)
                    view.dismissLoading()
                }
            })
    }
}
