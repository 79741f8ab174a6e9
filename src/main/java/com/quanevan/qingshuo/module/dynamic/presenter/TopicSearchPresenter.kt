/*
 * Fetches recommended topics and searches topics by text, handing each result list to mView. Both
 * requests carry the tokens from App, run through AsyncCall and are bound to the presenter's
 * destruction. On error they show the message as a toast, and onFinish closes the loading dialog.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.TopicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.contract.TopicSearchContact
import com.quanevan.qingshuo.rx.AsyncCall

class TopicSearchPresenter : TopicSearchContact.Presenter() {

    /**
     * Sends no parameters besides the tokens, and the returned list goes to the view unchanged.
     */
    override fun recommendTopic() {
        val map: MutableMap<String, Any> = HashMap()
        HttpUtils.compat()
            .recommendTopic(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<List<TopicBean>>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: List<TopicBean>, msg: String) {
                    mView.loadRecommendTopic(data)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

    override fun searchTopic(content: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["topic"] = content
        // Always asks for page 1 with up to 100 entries. Only the first 100 matches can reach the
        // view, because no further page is ever requested.
        map["thisPage"] = 1
        map["limit"] = 100
        HttpUtils.compat()
            .findTopic(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<TopicBaseBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: TopicBaseBean, msg: String) {
                    // Only the records of the paged reply are passed on, and the paging data is
                    // dropped.
                    mView.loadSearchTopic(data.records)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

}
