/*
 * Turns the form values for a new dynamic into one request and submits it, closing the screen on
 * success; it also fetches an upload credential for the view. Nothing is kept between calls.
 */
package app.dynamic.presenter

import app.dynamic.PublishDynamicContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean

class PublishDynamicPresenter : PublishDynamicContract.Presenter() {
    override fun publish(topicId: Long, title: String, content: String, isPublic: Boolean, pictures: List<String>) {
        val params = HashMap<String, Any>()
        params["title"] = title
        params["content"] = content
        // Public posts send anonymous 0 and all others send 1.
        params["anonymous"] = if (isPublic) {
            0
        } else {
            1
        }
        params["source"] = 2
        // -1 means no topic, so the key is left out rather than sent as -1.
        if (topicId != -1L) {
            params["topicId"] = topicId
        }
        // The pictures are joined with commas and the trailing comma is dropped, so ["a", "b"]
        // gives "a,b". The isNotEmpty guard keeps deleteCharAt from running on an empty builder,
        // and in that case no pictures key is sent.
        if (pictures.isNotEmpty()) {
            val builder = StringBuilder()
            for (s in pictures) {
                builder.append(s).append(",")
            }
            builder.deleteCharAt(builder.length-1)

            params["pictures"] = builder.toString()
        }
        ApiManager.getVideoService().addDynamic(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                override fun onSuccess(data: Any?, msg: String) {
                    // The toast is shown before close, so it still appears while the screen goes
                    // away.
                    view.showToast("发布成功!")
                    view.close()
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Hands the credential to the view; a failure only shows the message, so in that case the view
     * never receives a credential.
     */
    override fun loadCredential() {
        ApiManager.getVideoService().getQCloudSign("")
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>() {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.onCredentialReceived(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {

                }
            })
    }
}
