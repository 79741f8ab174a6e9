/*
 * Drives a dynamic's detail screen. It loads the dynamic together with its first comment page,
 * pages through further comments, toggles the dynamic's warning flag, likes and unlikes comments,
 * posts comments or replies, and asks whether the user is forbidden. Each request builds a HashMap
 * of parameters and sends it through HttpUtils.compat() with App.token and App.headToken. Results
 * go back through mView or a caller's Callback. setId must run before any request that sends
 * dynamicId. pullToRefresh must succeed before dataBean can be read and before pullToLoad asks for
 * the right page.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import androidx.core.util.Pair
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.bean.ResponseCompat
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean
import com.quanevan.qingshuo.module.dynamic.contract.DynamicDetailContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class DynamicDetailPresenter : DynamicDetailContact.Presenter() {

    /**
     * Dynamic shown on this screen; it stays 0 until setId runs, and warning, pullToRefresh,
     * pullToLoad and addComment send it as dynamicId.
     */
    private var id = 0L
    /**
     * Next comment page to request: pullToRefresh sets it to 1 and it becomes 2 after success, and
     * each successful pullToLoad asks for this page and then increments it, so a failed load
     * retries the same page.
     */
    private var pageNumber = 0
    private var bean: DynamicDetailBean? = null
    /**
     * Comment list from the last successful refresh only; pullToLoad does not add to it.
     */
    private var commentList: List<DynamicDetailCommentBean>? = null

    /**
     * Throws a NullPointerException if read before a successful pullToRefresh has stored bean.
     */
    val dataBean: DynamicDetailBean
        get() = this.bean!!

    override fun setId(dynamicId: Long) {
        this.id = dynamicId
    }

    /**
     * status is the current state and the callback gets the new one: true sends unWarningDynamic
     * and reports false, false sends warningDynamic and reports true. On error the callback is not
     * called; only a toast is shown.
     */
    override fun warning(status: Boolean, callback: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicId"] = id
        if (status) {
            HttpUtils.compat().unWarningDynamic(map, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
                        override fun onFinish() {
                            mView.dismissLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callback.call(false)
                        }

                        override fun onError(e: Throwable) {
                            mView.showErrorToast(e.message)
                        }
                    })
        } else {
            HttpUtils.compat().warningDynamic(map, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
                        override fun onFinish() {
                            mView.dismissLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callback.call(true)
                        }

                        override fun onError(e: Throwable) {
                            mView.showErrorToast(e.message)
                        }
                    })
        }
    }

    override fun pullToRefresh() {
        val detailParams = HashMap<String, Any>()
        detailParams["dynamicId"] = id
        pageNumber = 1
        val commentParams = HashMap<String, Any>()
        commentParams["thisPage"] = pageNumber
        commentParams["limit"] = 20
        commentParams["dynamicId"] = id

        // Zip pairs the detail and the first comment page, so the view is updated only once both
        // have arrived. A failed response on either side is thrown as IErrorException, which
        // routes both kinds of failure into the single onError below.
        Observable.zip(HttpUtils.compat().dynamicDetails(detailParams, App.token, App.headToken),
                HttpUtils.compat().dynamicComment(commentParams, App.token, App.headToken),
                BiFunction { response1: ResponseCompat<DynamicDetailBean>, response2: ResponseCompat<DynamicDetailCommentPackageBean> ->
                    if (!response1.isSuccess) {
                        throw IErrorException(response1.code, response1.msg)
                    }
                    if (!response2.isSuccess) {
                        throw IErrorException(response2.code, response2.msg)
                    }
                    return@BiFunction Pair(response1.data, response2.data)
                })
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : Observer<Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(data: Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>) {
                        // Moves pageNumber from 1 to 2, so the next pullToLoad requests the second
                        // page.
                        pageNumber++
                        bean = data.first
                        // Assumes the comment package in the pair is non-null.
                        commentList = data.second!!.commentList
                        mView.onPullToRefreshSuccess(data.first!!, data.second!!, 0L)
                    }

                    override fun onError(e: Throwable) {
                        // A deleted dynamic closes the screen through
                        // processInvalidDynamicThrowable, so only other errors dismiss the dialog
                        // and show a toast here.
                        if (!processInvalidDynamicThrowable(e)) {
                            mView.dismissLoadingDialog()
                            mView.showErrorToast(e.message)
                        }
                    }

                    // On success the dialog is dismissed here, because onNext does not dismiss it.
                    override fun onComplete() {
                        mView.dismissLoadingDialog()
                    }

                })
    }

    /**
     * 加载更多
     */
    override fun pullToLoad() {
        val map = HashMap<String, Any>()
        // Sends the page without resetting it; if no refresh has succeeded this is still 0, or 1
        // after a failed refresh.
        map["thisPage"] = pageNumber
        map["limit"] = 20
        map["dynamicId"] = id
        HttpUtils.compat().dynamicComment(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicDetailCommentPackageBean>() {
                    // Only success advances the page. For example, after a refresh, page 2 loads
                    // and pageNumber becomes 3.
                    override fun onSuccess(data: DynamicDetailCommentPackageBean, msg: String) {
                        pageNumber++
                        mView.onPullToLoadSuccess(data.records)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    // Besides the toast, the view gets onPullToLoadFailure so it can end its
                    // load-more state.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onPullToLoadFailure()
                    }

                })
    }

    /**
     * 点赞
     */
    override fun lickCommend(commend: Long, callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicCommentId"] = commend
        HttpUtils.compat().lickCommend(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    // Reports true, meaning liked; unLickCommend reports false on success.
                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(true)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

    /**
     * 取消点赞
     */
    override fun unLickCommend(commend: Long, callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicCommentId"] = commend
        HttpUtils.compat().unLickCommend(map, App.token, App.headToken)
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

    /**
     *评论
     * @param content 评论内容
     * @param commentId 回复评论的id
     */
    override fun addComment(content: String, commentId: Long) {
        val map = HashMap<String, Any>()
        map["dynamicId"] = id
        map["isTeacher"] = 0
        map["content"] = content
        map["type"] = 0
        map["source"] = 2
        // -1 marks a top-level comment, so commentId is left out. For example, addComment("hi",
        // -1) sends dynamicId, isTeacher 0, content, type 0 and source 2, while addComment("hi",
        // 42) adds commentId 42 and becomes a reply.
        if (commentId != -1L) {
            map["commentId"] = commentId
        }
        HttpUtils.compat().addCommend(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onSuccess(data: Any?, msg: String) {
                        mView.commentSuccess()
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }

                })
    }

    /**
     * Returns true only for an IErrorException whose msg exactly equals the deleted-dynamic text.
     * In that case it toasts, closes the view and posts "remove_dynamic" with id to that event's
     * subscribers. Any other error returns false and is left to the caller.
     */
    private fun processInvalidDynamicThrowable(throwable: Throwable): Boolean {
        if (throwable is IErrorException && throwable.msg == "动态已被删除了哦") {
            mView.showErrorToast(throwable.message)
            mView.close()
            EventHelper.post("remove_dynamic", id)
            return true
        }
        return false
    }

    /**
     * Not part of the contract's overrides. It sends an empty parameter map and passes
     * ForbidBean.isForbid to the callback, and on error shows only a toast.
     */
    fun userForbid(callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        HttpUtils.compat().dynamicForbid(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<ForbidBean>(mView) {
                    override fun onSuccess(data: ForbidBean, msg: String) {
                        callBack.call(data.isForbid)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }
}
