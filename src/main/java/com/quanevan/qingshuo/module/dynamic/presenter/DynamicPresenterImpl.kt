/*
 * Loads a paged list of dynamic posts from the server for a view, and toggles the warning flag on
 * a post or deletes it. pullToRefresh restarts paging at page 1, while pullToLoad sends whatever
 * page number the last successful request left in mIndex. Both build the same filter from label,
 * isMentor and mentorUserId, so setLabel and mentorUserId should be set before either runs. Every
 * request is bound to the presenter's destroy lifecycle, and results return through mView
 * callbacks or a caller-supplied Callback.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.helper.UserBehaviorHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class DynamicPresenterImpl : DynamicContact.Presenter() {

    /**
     * Stays -1 until setLabel runs, and is sent unchanged, so a request made before setLabel
     * carries label -1.
     */
    private var label: Int = -1
    /**
     * An empty string means no mentor filter: the mentorUserId key is then left out of the
     * request. Callers set this public field directly.
     */
    var mentorUserId: String = ""
    private var isMentor: Boolean = false

    override fun setLabel(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    override fun pullToRefresh() {
        // Clears the dynamic red-dot flag and tells the main message indicator to refresh. This
        // happens before the request is sent, so it takes effect even if the request fails.
        UserBehaviorHelper.setDynamicPointShow(false)
        EventHelper.postByTag("refresh_main_msg_indicator")
        // Restarting at 1 makes a refresh always fetch the first page, whatever was loaded before.
        mIndex = 1
        val param = HashMap<String, Any>()
        param["thisPage"] = mIndex
        param["limit"] = 15
        param["label"] = label
        param["isMentor"] = isMentor
        // Only label 1 adds type=1; all other labels send no type key.
        if (label == 1) {
            param["type"] = 1
        }
        if (mentorUserId != "") {
            param["mentorUserId"] = mentorUserId
        }
        // 请求网络
        HttpUtils
                .compat()
                .dynamicQAList(param, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {

                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // Moves mIndex to the next page. For example, a refresh sends page 1 and
                        // leaves 2, so the next pullToLoad asks for page 2.
                        mIndex++
                        mView.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onRefreshFailure(throwable)
                    }

                    // The list requests show no loading dialog, so there is nothing to dismiss
                    // here.
                    override fun onFinish() {

                    }
                })
    }

    /**
     * mIndex is not reset here, so this depends on an earlier refresh having set it.
     */
    override fun pullToLoad() {
        val param = HashMap<String, Any>()
        param["thisPage"] = mIndex
        param["limit"] = 15
        param["label"] = label
        if (label == 1) {
            param["type"] = 1
        }
        param["isMentor"] = isMentor
        if (mentorUserId != "") {
            param["mentorUserId"] = mentorUserId
        }
        // 请求网络
        HttpUtils
                .compat()
                .dynamicQAList(param, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // On failure mIndex is left unchanged, so a retried load asks for the same
                        // page again.
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    /**
     * warm is the post's current state. If true, this calls unWarningDynamic and reports false; if
     * false, it calls warningDynamic and reports true. callBack therefore receives the new state,
     * and only on success.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val param = HashMap<String, Any>()
        param["dynamicId"] = dynamicId
        if (warm) {
            HttpUtils
                    .compat()
                    .unWarningDynamic(param, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
                        override fun onFinish() {
                            mView.dismissLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callBack.call(false)
                        }
                        // On error the message is shown as a toast and callBack is never called,
                        // so the caller keeps its old state.
                        override fun onError(e: Throwable) {
                            mView.showErrorToast(e.message)
                        }
                    })
        } else {
            HttpUtils
                    .compat()
                    .warningDynamic(param, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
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
     * Deletes the post by id and reports false to callBack on success. On error only a toast
     * appears.
     */
    fun delDynamic(dynamicId: Long, callBack: Callback<Boolean>) {
        val param = HashMap<String, Any>()
        param["dynamicId"] = dynamicId
        HttpUtils
                .compat()
                .dynamicDel(param, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(false)
                    }
                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }
}
