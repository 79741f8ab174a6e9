/*
 * Loads the current user's profile and a paged feed of dynamics for the view. Each action sends a
 * request through ApiManager's video service, composed with a scheduler transformer and
 * bindLifecycle. pageIndex, label and mentorOnly are state shared by the list calls: setFilter
 * stores the filter, refreshDynamics restarts at page 1 and replaces the list, and
 * loadMoreDynamics appends the next page. toggleLike and cancelLike report their outcome through a
 * ResultCallback instead of the view.
 */
package app.mine.presenter

import app.analytics.EventPoster
import app.message.UnreadPrefs
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import mine.contract.UserInfoContract.DynamicPresenterBase

class DynamicListPresenter : DynamicPresenterBase() {

    /**
     * Next page to request, counting from 1. After a successful refresh it is 2, and each appended
     * page moves it on by one.
     */
    private var pageIndex = 1
    /**
     * Filter values copied into every list request. Until setFilter is called, -1 and false are
     * sent.
     */
    private var label: Int = -1
    private var mentorOnly: Boolean = false

    override fun loadUserInfo() {
        val params = HashMap<String, Any>()
        // Sends an empty parameter map and relies only on the two token arguments. The full-screen
        // loader is closed in onFinish, not in either result branch.
        ApiManager.getVideoService().getUserInfo(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<UserInfoBean>() {
                override fun onFinish() {
                    view.dismissFullLoading()
                }

                override fun onSuccess(result: UserInfoBean, msg: String) {
                    view.showUserInfo(result)
                }

                override fun onFailure(t: Throwable, msg: String) {
                    view.showTip(msg)
                }

            })
    }

    /**
     * Requests the page in pageIndex with the current filter and appends its records. The view's
     * load-more state is ended here only on failure, because neither onFinish nor onSuccess
     * touches it.
     */
    override fun loadMoreDynamics() {
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = mentorOnly
        ApiManager.getVideoService().getDynamicList(params, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(result: DynamicBaseBean, msg: String) {
                    // Advanced only after the records arrive, so a failed request leaves pageIndex
                    // unchanged and the same page is fetched on the next call.
                    pageIndex++
                    view.appendDynamicList(result.records)
                }

                override fun onFailure(t: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFinished()
                }

            })
    }

    /**
     * Resets paging to the first page and replaces the list. The unread flag and the indicator
     * event are handled before the request, so they change even if the request fails.
     */
    override fun refreshDynamics() {
        UnreadPrefs.setDynamicPointShown(false)
        EventPoster.postTag("refresh_main_msg_indicator")
        //刷新
        pageIndex = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["label"] = label
        params["isMentor"] = mentorOnly
        ApiManager.getVideoService().getDynamicList(params, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onSuccess(result: DynamicBaseBean, msg: String) {
                    // Starting from 1, this leaves pageIndex at 2, so the next loadMoreDynamics
                    // asks for the second page.
                    pageIndex++
                    view.refreshDynamicList(result.records)
                }

                override fun onFailure(t: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                }
            })

    }

    /**
     * Only stores the filter and reloads nothing. It takes effect with the next refreshDynamics or
     * loadMoreDynamics that builds its parameters.
     */
    override fun setFilter(label: Int, mentorOnly: Boolean) {
        this.label = label
        this.mentorOnly = mentorOnly
    }


    /**
     * isLiked is the current state, and the callback receives the new one. True calls
     * unlikeDynamic and reports false; false calls likeDynamic and reports true. On error only a
     * tip is shown and the callback is not invoked.
     */
    override fun toggleLike(id: Long, isLiked: Boolean, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any?>()
        params["dynamicId"] = id
        if (isLiked) {
            ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        callBack.onResult(false)
                    }

                    override fun onError(t: Throwable) {
                        view.showTip(t.message)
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
                    override fun onError(t: Throwable) {
                        view.showTip(t.message)
                    }

                    override fun onFinish() {
                        view.dismissLoading()
                    }
                })
        }
    }

    /**
     * Posts the id as dynamicId to deleteDynamic and reports false on success. Errors only show a
     * tip, and the callback is not called.
     */
    fun cancelLike(id: Long, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any?>()
        params["dynamicId"] = id
        ApiManager.getVideoService().deleteDynamic(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                override fun onSuccess(result: Any?, msg: String) {
                    callBack.onResult(false)
                }

                override fun onError(t: Throwable) {
                    view.showTip(t.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
