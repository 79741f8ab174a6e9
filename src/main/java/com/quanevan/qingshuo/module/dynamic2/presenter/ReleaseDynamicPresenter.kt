/*
 * Publishes a new dynamic post and fetches the cloud storage credential for the view, both through
 * HttpUtils.compat(). completeTopic builds the post form and sends it with dynamicAdd. On success
 * it shows a toast and closes the view. getTencentSign passes the returned QCloudCredentialBean to
 * mView.setTencentSign.
 */
package com.quanevan.qingshuo.module.dynamic2.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.dynamic2.contract.ReleaseDynamicContact
import com.quanevan.qingshuo.rx.AsyncCall

class ReleaseDynamicPresenter : ReleaseDynamicContact.Presenter() {
    override fun completeTopic(
        topicId: Long,
        content: String,
        isAnonymity: Boolean,
        list: List<String>
    ) {
        val map = mutableMapOf<String, Any?>()
        map["content"] = content
        // The mapping is inverted: isAnonymity true sends anonymous=0, and false sends 1.
        map["anonymous"] = if (isAnonymity) 0 else 1
        map["source"] = 2
        // A topicId of -1 means no topic, and the topicId key is then left out.
        if (topicId != -1L) {
            map["topicId"] = topicId
        }
        if (list.isNotEmpty()) {
            // A comma follows every picture, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg," with a
            // trailing comma; an empty list leaves out the pictures key.
            val sb = StringBuilder()
            for (string in list) {
                sb.append(string).append(",")
            }
            map["pictures"] = sb.toString()
        }
        HttpUtils.compat()
            .dynamicAdd(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    // Shows the success toast, then closes the view.
                    mView.showToast("发布成功!")
                    mView.close()
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast((e.message))
                }
            })
    }

    override fun getTencentSign(){
        HttpUtils.compat()
            .getTencentSign("")
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>() {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    // The credential reaches the view only on success.
                    mView!!.setTencentSign(data)
                }

                // On failure an error toast is shown and setTencentSign is not called.
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView!!.showErrorToast(msg)
                }

                override fun onFinish() {
                }
            })
    }
}
