/*
 * Presenter for a dynamic's detail screen: it loads the dynamic together with its paged comments,
 * loads more comment pages, toggles the warning flag on the dynamic and likes on comments, posts
 * comments and replies, and queries the forbid status. Every request goes through
 * HttpUtils.compat() with App.token and App.headToken, is composed with bindOnDestroy(), and
 * reports back through mView or a Callback. pullToRefresh resets and advances pageNumber, and
 * pullToLoad reads it, so a refresh must succeed before paging. setId must be called before
 * addComment or the deleted-dynamic handling, because both read the stored id.
 */
package com.quanevan.qingshuo.module.dynamic2.presenter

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
import com.quanevan.qingshuo.module.dynamic2.contract.DynamicDetailsContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.HashMap

class DynamicDetailsPresenter : DynamicDetailsContact.Presenter() {

    /**
     * Holds the dynamic id set by setId; addComment and the "remove_dynamic" event read this
     * field, not the dynamicId arguments of the load methods.
     */
    private var id: Long = 0
    /**
     * Next comment page to request. A successful refresh requests page 1 and leaves this at 2, and
     * each successful load adds one more.
     */
    private var pageNumber: Int = 0
    private var dataBean: DynamicDetailBean? = null
    private var commentList: List<DynamicDetailCommentBean>? = null

    /**
     * Valid only after a successful pullToRefresh has stored dataBean; before that the !! throws.
     */
    fun getDataBean(): DynamicDetailBean {
        return dataBean!!
    }

    override fun setId(dynamicId: Long) {
        id = dynamicId
    }

    /**
     * The callback receives the new warning state: true after warningDynamic succeeds, false after
     * unWarningDynamic succeeds. On error the callback is not called.
     */
    override fun warning(dynamicId: String, status: Boolean, callback: Callback<Boolean>) {
        val params = HashMap<String, Any>().apply {
            put("dynamicId", dynamicId)
        }
        // A true status means the dynamic is already warned, so this branch sends the un-warn
        // request.
        if (status) {
            HttpUtils.compat()
                .unWarningDynamic(params, App.token, App.headToken)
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
            HttpUtils.compat()
                .warningDynamic(params, App.token, App.headToken)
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


    override fun pullToRefresh(dynamicId: Long) {
        val detailParams = HashMap<String, Any>().apply {
            put("dynamicId", dynamicId)
        }
        // Refresh always restarts paging at page 1, whatever earlier loads reached.
        pageNumber = 1
        val params = HashMap<String, Any>().apply {
            put("thisPage", pageNumber)
            put("limit", 20)
            put("dynamicId", dynamicId)
        }
        // zip emits only after both the detail request and the first comment page have returned,
        // so the view gets a consistent pair. If either request fails, the whole refresh fails.
        Observable.zip(
            HttpUtils.compat().dynamicDetails(detailParams, App.token, App.headToken),
            HttpUtils.compat().dynamicComment(params, App.token, App.headToken),
            BiFunction<ResponseCompat<DynamicDetailBean>, ResponseCompat<DynamicDetailCommentPackageBean>, Pair<DynamicDetailBean?, DynamicDetailCommentPackageBean?>> { response1, response2 ->
                if (!response1.isSuccess) throw IErrorException(response1.code, response1.msg)
                // An exception thrown inside the zip function is routed to onError, so an
                // unsuccessful response from either request reaches processInvalidDynamicThrowable
                // as an IErrorException.
                if (!response2.isSuccess) throw IErrorException(response2.code, response2.msg)
                return@BiFunction Pair(response1.data, response2.data)
            }
        )   .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : Observer<Pair<DynamicDetailBean?, DynamicDetailCommentPackageBean?>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(pair: Pair<DynamicDetailBean?, DynamicDetailCommentPackageBean?>) {
                    // Paging advances only after a successful refresh, which moves pageNumber from
                    // 1 to 2 so the next pullToLoad asks for page 2.
                    pageNumber++
                    dataBean = pair.first
                    commentList = pair.second!!.commentList
                    // Both successful responses are required to carry data; a null here throws
                    // inside onNext.
                    mView.onPullToRefreshSuccess(pair.first!!, pair.second!!, 0)
                }

                override fun onError(e: Throwable) {
                    // When the error is the deleted-dynamic case, that handler already shows a
                    // toast and closes the view, so the generic toast is skipped.
                    if (!processInvalidDynamicThrowable(e)) {
                        mView.dismissLoadingDialog()
                        mView.showErrorToast(e.message)
                    }
                }

                // In a successful refresh this runs after onNext and dismisses the loading dialog.
                override fun onComplete() {
                    mView.dismissLoadingDialog()
                }
            })
    }

    /**
     * Reads pageNumber as it stands, so it depends on an earlier successful refresh to have set
     * the page.
     */
    override fun pullToLoad(dynamicId: Long) {
        val params = HashMap<String, Any>().apply {
            put("thisPage", pageNumber)
            put("limit", 20)
            put("dynamicId", dynamicId)
        }
        HttpUtils.compat()
            .dynamicComment(params, App.token, App.headToken)
            .compose(DelayCall<ResponseCompat<DynamicDetailCommentPackageBean>>())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<DynamicDetailCommentPackageBean>() {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: DynamicDetailCommentPackageBean, msg: String) {
                    // Incremented only on success, so a failed load retries the same page next
                    // time.
                    pageNumber++
                    mView.onPullToLoadSuccess(data.records)
                }

                // onPullToLoadFailure lets the view end its loading state, because no records
                // arrive on this path.
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onPullToLoadFailure()
                }
            })
    }

    /**
     * Sends the like for the comment id; on success the callback receives true, the new liked
     * state.
     */
    override fun lickCommend(commend: Long, callBack: Callback<Boolean>) {
        val params = HashMap<String, Any>().apply {
            put("dynamicCommentId", commend)
        }
        HttpUtils.compat()
            .lickCommend(params, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                // Only success calls the callback, so the caller updates its liked state only
                // after the server accepts the request.
                override fun onSuccess(data: Any?, msg: String) {
                    callBack.call(true)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

    override fun unLickCommend(commend: Long, callBack: Callback<Boolean>) {
        val params = HashMap<String, Any>().apply {
            put("dynamicCommentId", commend)
        }
        HttpUtils.compat()
                .unLickCommend(params, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    // Passes false, the new unliked state, mirroring lickCommend.
                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(false)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

    /**
     * A commentId of -1 posts a top-level comment on the stored id. Any other value adds
     * commentId, so the comment targets that comment.
     */
    override fun addComment(content: String, commentId: Long) {
        val params = HashMap<String, Any>().apply {
            put("dynamicId", id)
            put("isTeacher", 0)
            put("content", content)
            put("type", 0)
            put("source", 2)
            // With -1 the key is left out entirely rather than sent as -1.
            if (commentId != -1L) {
                put("commentId", commentId)
            }
        }
        HttpUtils.compat().addCommend(params,
            App.token, App.headToken
        ).compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    mView.commentSuccess()
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

    /**
     * Returns true only when the error is an IErrorException whose msg equals that exact server
     * text. Any other error, or the same text in a different exception type, returns false and
     * falls back to the caller's generic handling.
     */
    private fun processInvalidDynamicThrowable(throwable: Throwable): Boolean {
        if (throwable is IErrorException && throwable.msg == "动态已被删除了哦") {
            mView.showErrorToast(throwable.message)
            mView.close()
            // Posts the stored id so other screens listening for "remove_dynamic" can drop this
            // dynamic.
            EventHelper.post("remove_dynamic", id)
            return true
        }
        return false
    }

    /*
    * 获取用户是否已屏蔽
    * */
    fun userForbid(callBack: Callback<Boolean>){
        // The request is sent with an empty parameter map and only the tokens identify the user.
        val params = HashMap<String, Any>()
        HttpUtils.compat().dynamicForbid(params, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<ForbidBean>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: ForbidBean, msg: String) {
                        // The callback receives isForbid from the response; on error it is not
                        // called.
                        callBack.call(data.isForbid)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })

    }
}
