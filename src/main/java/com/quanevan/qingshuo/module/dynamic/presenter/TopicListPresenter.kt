/*
 * Loads a paged list of dynamic entries filtered by label, mentor flag and topic. It also toggles
 * the warning state of one entry and fetches the user's forbid status. setLabel stores the filters
 * that both list requests send. pullToRefresh restarts at page 1, and pullToLoad continues from
 * the page counter that each successful list request advances. Every request goes through
 * HttpUtils.compat() with the tokens from App, is bound to the presenter's destruction via
 * bindOnDestroy, and reports back through mView or a passed Callback.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean
import com.quanevan.qingshuo.module.dynamic.contract.TopicListContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class TopicListPresenter : TopicListContact.Presenter() {

    /**
     * The filters start at false and -1 and are sent unchanged in every list request until
     * setLabel replaces them.
     */
    private var isMentor: Boolean = false
    private var label: Long = -1
    private var topicId: Long = -1

    /**
     * Only stores the filters and starts no request, so the next pullToRefresh or pullToLoad uses
     * the new values.
     */
    override fun setLabel(label: Long, isMentor: Boolean, topicId: Long) {
        this.label = label
        this.isMentor = isMentor
        this.topicId = topicId
    }

    override fun pullToRefresh() {
        // Reset before the request so that page 1 is fetched. If the refresh fails, mIndex stays 1
        // and a later pullToLoad asks for page 1 again.
        mIndex = 1
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = mIndex
        // Both list requests use a fixed page size of 10.
        map["limit"] = 10
        map["label"] = label
        map["isMentor"] = isMentor
        map["topicId"] = topicId
        HttpUtils.compat()
            .dynamicQAList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // The counter advances only on success: after a refresh mIndex becomes 2, so
                    // the next pullToLoad requests page 2.
                    mIndex++
                    mView.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onRefreshFailure(throwable)
                }

                override fun onFinish() {
                }
            })

    }

    /**
     * Unlike pullToRefresh, this keeps mIndex as it is and requests whatever page the last
     * successful list request left it on.
     */
    override fun pullToLoad() {
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["label"] = label
        map["isMentor"] = isMentor
        map["topicId"] = topicId
        HttpUtils.compat()
            .dynamicQAList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    mIndex++
                    mView.onLoadSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    // mIndex is not advanced on failure, so loading again requests the same page.
                    mView.onLoadFailure(throwable)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * warm is the current state. True sends the un-warning request and reports false, while false
     * sends the warning request and reports true, so callBack receives the new state. callBack is
     * not called on error.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val map: MutableMap<String, Any> = HashMap()
        map["dynamicId"] = dynamicId
        if (warm) {
            HttpUtils.compat()
                .unWarningDynamic(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any?>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(false)
                    }

                    override fun onError(e: Throwable) {
                        // On error only the message is shown, and the caller's state is left as it
                        // was.
                        mView.showErrorToast(e.message)
                    }
                })
        } else {
            HttpUtils.compat()
                .warningDynamic(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any?>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(true)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
        }
    }

    /**
     * Sends no parameters besides the tokens, and callBack receives the isForbid flag from the
     * reply.
     */
    fun userForbid(callBack: Callback<Boolean>) {
        val map: MutableMap<String, Any> = HashMap()
        HttpUtils.compat()
            .dynamicForbid(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<ForbidBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: ForbidBean, msg: String) {
                    callBack.call(data.isForbid)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

}
