/*
 * Drives a paged list of dynamics for one view. refresh resets the inherited page counter to 1 and
 * replaces the list, and loadMore requests the current page and appends to it. Both send the label
 * and isMentor filter held in the two fields. The page counter is sent as thisPage and advances
 * only after a successful response, so refresh must run before loadMore. A refresh that fails with
 * error code 5001 switches the view to recommended mentors, and the other methods send single
 * requests whose results come back through ResultCallback.
 */
package app.dynamic.presenter

import app.analytics.EventPoster
import app.dynamic.DynamicListContract
import app.error.ApiException2
import app.message.UnreadPrefs
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean

class DynamicListPresenter : DynamicListContract.Presenter() {

    /**
     * Sent as isMentor with every list request; only setFilter changes it.
     */
    @JvmField
    var isMentor = false
    /**
     * Sent as label with every list request; stays -1 until setFilter stores another value.
     */
    @JvmField
    var label = -1

    /**
     * Asks for page number page with 10 items; nothing resets the counter here, so it depends on
     * refresh having set it first.
     */
    override fun loadMore() {
        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = isMentor

        ApiManager.getVideoService().getDynamicList(params, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // Advanced only on success, so a failed load leaves page unchanged and the
                    // next loadMore asks for the same page again; after a successful refresh page
                    // is 2, and a successful loadMore then makes it 3.
                    page++
                    view.onMoreLoaded(data.records)
                }

                // Both the message and the throwable go to the view, so it can end its load-more
                // state as well as show the text.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onDynamicLoadError(throwable)
                }

                override fun onFinish() {

                }
            })
    }

    override fun refresh() {
        //清除红点
        UnreadPrefs.setDynamicPointShown(false)
        // The unread flag is written and this tag posted before the request is sent, so the marker
        // is cleared even if the load then fails.
        EventPoster.postTag("refresh_main_msg_indicator")

        // Reset before the params are built, so refresh always asks for the first page, whatever
        // loadMore left in the counter.
        page = 1

        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = isMentor

        ApiManager.getVideoService().getDynamicList(params, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // A successful refresh leaves the counter at 2, which is the page the next
                    // loadMore requests.
                    page++
                    view.onDynamicLoaded(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {

                    // 5001: no followed dynamics, show recommended mentors instead
                    if (throwable is ApiException2 && throwable.errorCode == 5001) {
                        // The early return means neither the tip nor onRefreshError reaches the
                        // view for this error code; the mentor list takes the place of the empty
                        // feed.
                        loadRecommendMentors()
                        return
                    }

                    view.showTip(msg)
                    view.onRefreshError(throwable)
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Sends the given number under qingshuoNos and, on success, passes the same number back so the
     * caller can find the matching item; on error the callback is never called and only the
     * exception message is shown.
     */
    override fun deleteDynamics(qingshuoNo : String,callback : ResultCallback<String>){
        val params = HashMap<String, Any>()
        params["qingshuoNos"] = qingshuoNo
        ApiManager.getVideoService().addFollow(params,App.token,App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view){
                override fun onSuccess(data: Any?, msg: String) {
                    callback.onResult(qingshuoNo)
                }


                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

            })
    }

    /**
     * Reached from the refresh failure path for code 5001; it sends an empty parameter map and
     * passes the returned list straight to the view.
     */
    override fun loadRecommendMentors() {
        val params = HashMap<String, Any>()
        ApiManager.getVideoService().getRecommendMentorList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<List<RecommendMentorBean>>(view) {
                override fun onSuccess(data: List<RecommendMentorBean>, msg: String) {
                    view.onMentorsLoaded(data)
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
     * Only stores the values and reloads nothing. Call refresh afterwards so page 1 is fetched
     * under the new filter; a loadMore before that would ask for the old page number under the new
     * filter.
     */
    override fun setFilter(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    /**
     * isLike is the item's current state: true sends unlike and reports false, and false sends
     * like and reports true, so the callback always gets the new state and is skipped on error.
     */
    override fun likeDynamic(dynamicId: Long, isLike: Boolean, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicId"] = dynamicId

        if (isLike) {
            ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        callBack.onResult(false)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissLoading()
                    }
                })
        } else {
            ApiManager.getVideoService().likeDynamic(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        callBack.onResult(true)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }

                    override fun onFinish() {
                        view.dismissLoading()
                    }
                })
        }
    }

    /**
     * Same shape as deleteDynamics: a single number under qingshuoNos, handed back to the callback
     * only on success.
     */
    override fun blockDynamics(qingshuoNo: String,callback : ResultCallback<String>) {
        val params = HashMap<String,Any>()
        params["qingshuoNos"] = qingshuoNo
        ApiManager.getVideoService().cancelFollow(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                override fun onSuccess(result: Any?, msg: String) {
                    callback.onResult(qingshuoNo)
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
