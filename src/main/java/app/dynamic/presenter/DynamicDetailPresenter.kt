/*
 * Runs the post-detail screen: it loads a post together with its first page of comments, pages
 * through more comments, posts comments, and likes or unlikes the post and its comments. It also
 * checks whether the current account is forbidden. Each call builds a HashMap of parameters and
 * sends it with App.token and App.headToken through ApiManager.getVideoService(). Results go back
 * through the view or a ResultCallback. dynamicId must be set with setDynamicId before the
 * post-scoped requests. The page counter is shared: loadDetailAndComments restarts it at 1, and
 * loadComments carries on from where it left off.
 */
package app.dynamic.presenter

import app.analytics.EventPoster
import com.quanevan.qingshuo.module.dynamic.contract.DynamicDetailContract
import app.error.ApiException2
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import io.reactivex.disposables.Disposable
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.ResponseCompat
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean
import io.reactivex.Observable
import io.reactivex.Observer
import androidx.core.util.Pair

class DynamicDetailPresenter: DynamicDetailContract.BaseDynamicDetailPresenter() {

    /**
     * Post id sent with the detail, comment-list, new-comment and post-like requests; it stays 0
     * until setDynamicId runs.
     */
    @JvmField
    var dynamicId: Long = 0
    /**
     * Next comment page to request. loadDetailAndComments sets it to 1 and raises it to 2 on
     * success, so the first loadComments asks for thisPage=2. A failed load leaves it unchanged,
     * so a retry asks for the same page again.
     */
    @JvmField
    var page = 0
    /**
     * Post payload cached by a successful loadDetailAndComments; it is null before that, and
     * getDynamicDetail depends on it.
     */
    @JvmField
    var dataBean: DynamicDetailBean?=null
    /**
     * commentList from the combined first load; loadComments passes its pages to the view and does
     * not add them here.
     */
    @JvmField
    var comments:List<DynamicDetailCommentBean>?=null

    /**
     * Posts a comment on the current post with fixed isTeacher=0, type=0 and source=2 fields.
     * Success calls onCommentSuccess, errors only show a tip, and loading is dismissed in
     * onFinish.
     */
    override fun sendComment(content: String, replyId: Long) {
        val params = HashMap<String, Any>()
        params["dynamicId"]=dynamicId
        params["isTeacher"]=0
        params["content"]=content
        params["type"]=0
        params["source"]=2
        // -1 marks a top-level comment, so commentId is sent only for a reply: replyId=57 adds
        // commentId=57, while replyId=-1 adds nothing.
        if(replyId!=-1L){
            params["commentId"]=replyId
        }
        ApiManager.getVideoService().addDynamicComment(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any?>(view) {

                    override fun onSuccess(t: Any?, msg: String) {
                        view.onCommentSuccess()
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissFullLoading()
                    }

                })

    }

    /**
     * Likes a single comment by its own id rather than dynamicId. On success callBack gets true as
     * the new liked state; the error path here only shows a tip.
     */
    override fun likeComment(dynamicCommentId: Long, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicCommentId"]=dynamicCommentId
        ApiManager.getVideoService().likeDynamicComment(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any?>(view) {

                    override fun onSuccess(t: Any?, msg: String) {
                        callBack.onResult(true)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissFullLoading()
                    }

                })
    }

    /**
     * Fetches 20 comments for the page as it stands. Success increments page before handing
     * data.records to the view; failure shows the message and calls onLoadFailed.
     */
    override fun loadComments() {
        val params = HashMap<String, Any>()
        params["thisPage"]=page
        params["limit"]=20
        params["dynamicId"]=dynamicId
        ApiManager.getVideoService().getDynamicCommentList(params, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<DynamicDetailCommentPackageBean>() {
                    override fun onSuccess(data: DynamicDetailCommentPackageBean, msg: String) {
                        page++
                        view.onLoadMoreComments(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onLoadFailed()
                    }

                    override fun onFinish() {
                        view.dismissFullLoading()
                    }

                })
    }

    /**
     * Observable.zip waits until both the detail and the comment-list request emit, then the
     * combiner checks each response. A non-success response throws ApiException2 with its code and
     * message, which sends the stream to onError instead of onNext.
     */
    override fun loadDetailAndComments() {
        val params1 = HashMap<String, Any>()
        params1["dynamicId"]=dynamicId
        // Reset before params2 reads it, so a reload always requests comment page 1 and restarts
        // pagination.
        page = 1
        val params2 = HashMap<String, Any>()
        params2["thisPage"]=page
        params2["limit"]=20
        params2["dynamicId"]=dynamicId
        Observable.zip(ApiManager.getVideoService().getDynamicDetail(params1, App.token, App.headToken),
                ApiManager.getVideoService().getDynamicCommentList(params2, App.token, App.headToken),
                { response1: ResponseCompat<DynamicDetailBean>, response2: ResponseCompat<DynamicDetailCommentPackageBean> ->
                    if (!response1.isSuccess) {
                        throw ApiException2(response1.code, response1.msg)
                    }
                    if (!response2.isSuccess) {
                        throw ApiException2(response2.code, response2.msg)
                    }
                    // Only the data payloads travel on; codes and messages are no longer needed
                    // once both checks pass.
                    Pair(response1.data, response2.data)
                })
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : Observer<Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Both payloads are dereferenced with !!, so this path expects data on every
                    // successful response. page moves from 1 to 2 here, past the page just
                    // fetched.
                    override fun onNext(pair: Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>) {
                        page++
                        dataBean = pair.first
                        comments = pair.second!!.commentList
                        view.onDetailLoaded(pair.first!!, pair.second!!, 0)
                    }

                    // A removed-post error is fully handled by handleRemovedDynamic (tip, close,
                    // event). Any other error dismisses the loading and shows its message.
                    override fun onError(e: Throwable) {
                        if (!handleRemovedDynamic(e)) {
                            view.dismissFullLoading()
                            view.showTip(e.message)
                        }
                    }

                    // Loading is also dismissed in onError, so it clears whichever way the stream
                    // ends, except in the removed-post case, where the page closes.
                    override fun onComplete() {
                        view.dismissFullLoading()
                    }

                })
    }

    override fun setDynamicId(id: Long) {
        dynamicId = id
    }

    /**
     * Removes a like from one comment; on success callBack gets false as the new state.
     */
    override fun cancelCommentLike(dynamicCommentId: Long, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicCommentId"]=dynamicCommentId
        ApiManager.getVideoService().unlikeDynamicComment(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object:HttpCallbackCompat<Any?>(view){

                    override fun onSuccess(t: Any?, msg: String) {
                        callBack.onResult(false)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissFullLoading()
                    }

                })
    }

    /**
     * isLike is the current state. true sends unlikeDynamic and reports false; false sends
     * likeDynamic and reports true, so on success the callback receives the state after the
     * change.
     */
    override fun setDynamicLike(isLike: Boolean, callback: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicId"]=dynamicId
        if(isLike){
            ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken)
                    .compose(IoMainTransformer())
                    .compose(bindLifecycle())
                    .subscribe(object : HttpCallbackCompat<Any?>(view) {

                        override fun onSuccess(t: Any?, msg: String) {
                            callback.onResult(false)
                        }

                        override fun onError(e: Throwable) {
                            view.showTip(e.message)
                        }

                        override fun onFinish() {
                            view.dismissFullLoading()
                        }
                    })
        }else{
            ApiManager.getVideoService().likeDynamic(params, App.token, App.headToken)
                    .compose(IoMainTransformer())
                    .compose(bindLifecycle())
                    .subscribe(object : HttpCallbackCompat<Any?>(view) {

                        override fun onSuccess(t: Any?, msg: String) {
                            callback.onResult(true)
                        }

                        override fun onError(e: Throwable) {
                            view.showTip(e.message)
                        }

                        override fun onFinish() {
                            view.dismissFullLoading()
                        }
                    })
        }
    }

    /**
     * Throws if called before loadDetailAndComments has succeeded, because dataBean is still null
     * then.
     */
    fun getDynamicDetail(): DynamicDetailBean {
        return dataBean!!
    }

    /**
     * 若为已删除动态，给出提示并关闭页面，返回 true；否则返回 false。
     */
    fun handleRemovedDynamic(e: Throwable): Boolean {
        // Matches on the exact server message text, not the code, so any other wording falls
        // through to the generic tip. Returns true so the caller skips its own tip, and posts
        // remove_dynamic carrying dynamicId.
        if (e is ApiException2 && e.msg == "动态已被删除了哦") {
            view.showTip(e.message)
            view.close()
            EventPoster.post("remove_dynamic", dynamicId)
            return true
        }
        return false
    }

    /**
     * Sends an empty parameter map with App.token and passes ForbidBean.isForbid straight to
     * callBack; errors only show a tip.
     */
    fun  checkForbidden(callBack: ResultCallback<Boolean>) {
        var params = HashMap<String, Any?>()
        ApiManager.getVideoService().getUserForbidInfo(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<ForbidBean>(view) {
                    override fun onSuccess(data: ForbidBean, msg: String) {
                        callBack.onResult(data.isForbid)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissFullLoading()
                    }
                })

    }
}
