/*
 * Submits a new dynamic post and fetches cloud storage credentials for the view. completeTopic
 * builds the request map from the text, the anonymity flag, an optional topic and a picture list,
 * then posts it through dynamicAdd; on success it shows a toast and closes the view.
 * getTencentSign requests credentials and passes them to setTencentSign.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.dynamic.contract.ReleaseDynamicContact
import com.quanevan.qingshuo.rx.AsyncCall

class ReleaseDynamicPresenter : ReleaseDynamicContact.Presenter() {
    override fun completeTopic(topicId: Long, content: String, isAnonymity: Boolean, list: MutableList<String>) {
        val map = HashMap<String, Any>()
        map["content"] = content
        // The value sent is 0 when isAnonymity is true and 1 when it is false.
        map["anonymous"] = if (isAnonymity) 0 else 1
        map["source"] = 2
        // -1 stands for no topic, and in that case the topicId key is left out of the request.
        if (topicId != -1L) {
            map["topicId"] = topicId
        }
        var pictures = ""
        // Each path is followed by a comma, the last one included: ["a.jpg", "b.jpg"] gives
        // "a.jpg,b.jpg,". An empty list leaves the pictures key out.
        if (list.isNotEmpty()) {
            with(StringBuilder()) {
                for (s in list) {
                    append(s).append(",")
                }
                pictures = toString()
            }
            map["pictures"] = pictures
        }

        HttpUtils.compat().dynamicAdd(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        mView.showToast("发布成功!")
                        mView.close()
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

    override fun getTencentSign() {
        HttpUtils.compat().getTencentSign("")
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>() {
                    override fun onSuccess(data: QCloudCredentialBean, msg: String) {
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
