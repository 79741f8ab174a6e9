/*
 * Presenter of the report screen: it fetches a credential for the view and sends the report.
 * setReportInfo must run before submitReport for type and dynamicId to reach the request;
 * otherwise type stays 1 and dynamicId is left out.
 */
package app.mine.presenter

import app.contract2.UploadContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean

class ReportPresenter : BasePresenter<UploadContract.UploadView>() {
    private var type = 1
    private var dynamicId: String? = null

    fun setReportInfo(type: Int, dynamicId: String?) {
        this.type = type
        this.dynamicId = dynamicId
    }

    /**
     * Requests the sign with an empty argument; onFinish is left empty, so this request dismisses
     * no loading state.
     */
    fun fetchCredential() {
        ApiManager.getVideoService()
            .getQCloudSign("")
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>(view) {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view?.onCredentialLoaded(data)
                }

                override fun onFinish() {
                }
            })
    }

    /** On success the view shows the result dialog (onUploadStart); dismissLoading runs either way. */
    fun submitReport(userId: String, reason: String, description: String, pictures: String) {
        val params = HashMap<String, Any>()
        params["reportedUserId"] = userId
        params["reason"] = reason
        params["description"] = description
        params["type"] = type
        // Optional fields are sent only when present: an empty pictures string or a null dynamicId
        // leaves its key out.
        if (pictures.isNotEmpty()) params["pictures"] = pictures
        // The !! is needed because dynamicId is a mutable property, which Kotlin cannot smart-cast
        // after the null check.
        if (dynamicId != null) params["dynamicId"] = dynamicId!!
        ApiManager.getVideoService()
            .report(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                override fun onSuccess(data: Any?, msg: String) {
                    view?.onUploadStart()
                }

                override fun onFinish() {
                    view?.dismissLoading()
                }
            })
    }
}
