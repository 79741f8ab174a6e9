/*
 * Pages through the dynamics of one topic. It uses the same scheme as the main list: refresh sets
 * page to 1 and replaces the list, loadMore asks for the current page and appends, and page
 * advances only on success. label, isMentor and topicId go out with every list request, and only
 * setFilter changes them. Like toggling and a forbidden-status check report back through
 * ResultCallback and only show the exception message on error.
 */
package app.dynamic.presenter

import app.dynamic.TopicDynamicListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean

class TopicDynamicListPresenter : TopicDynamicListContract.Presenter() {
    /**
     * A Long here, where DynamicListPresenter keeps an Int; it stays -1 until setFilter runs.
     */
    @JvmField
    var label: Long = -1
    @JvmField
    var isMentor: Boolean = false
    /**
     * Always sent, even as -1, whereas the publish request leaves topicId out when it is -1.
     */
    @JvmField
    var topicId: Long = -1

    /**
     * Depends on refresh having set page; a failed call leaves page as it was, so a retry asks for
     * the same page.
     */
    override fun loadMore() {
        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = isMentor
        params["topicId"] = topicId

        ApiManager.getVideoService().getDynamicList(params, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // A successful refresh leaves page at 2, so this call asks for 2 and moves the
                    // counter on to 3.
                    page++
                    view.onLoadSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {

                }
            })
    }

    override fun refresh() {
        // Reset first so the request always asks for page 1, whatever loadMore left behind.
        page = 1

        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = isMentor
        params["topicId"] = topicId

        ApiManager.getVideoService().getDynamicList(params, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    page++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onRefreshFailed(throwable)
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Stores the three values and loads nothing; call refresh afterwards so page 1 is fetched
     * under the new filter.
     */
    override fun setFilter(label: Long, isMentor: Boolean, topicId: Long) {
        this.label = label
        this.isMentor = isMentor
        this.topicId = topicId
    }

    /**
     * isLike is the current state: true sends unlike and reports false, and false sends like and
     * reports true; on error the callback is skipped.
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
     * Sends an empty map and passes isForbid to the callback, leaving the caller to decide what to
     * block; on error the callback is never called.
     */
    fun checkForbidden(callBack: ResultCallback<Boolean>){
        val params = HashMap<String,Any>()
        ApiManager.getVideoService().getUserForbidInfo(params,App.token,App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ForbidBean>(view){
                override fun onSuccess(data: ForbidBean, msg: String) {
                   callBack.onResult(data.isForbid)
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
