/*
 * Loads a paged list of dynamics, a short topic list and the user's forbid flag, and toggles
 * likes, all through ApiManager's video service using App.token and App.headToken. Each request
 * runs through an IO-to-main transformer and then bindLifecycle, and its result is delivered to
 * the inherited view. The inherited currentPage is shared by the list calls and moves forward only
 * after a list page loads successfully. releaseData restarts at page 1, while initData requests
 * whatever page currentPage holds. So after releaseData succeeds, the next initData asks for page
 * 2.
 */
package app.chat

import app.contract3.DynamicContract
import app.analytics.EventPoster
import app.message.UnreadPrefs
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBaseBean

/**
 * The paging state (currentPage) and the view come from DynamicContract.DynamicPresenter.
 */
class DynamicListPresenter: DynamicContract.DynamicPresenter() {
    /**
     * Sends currentPage unchanged with a page size of 20, label 0 and onlyTeacher 1. The records
     * go to onRefreshSuccess, and a failure shows the server message before calling
     * onRefreshFailed.
     */
    override fun initData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = currentPage
        map["limit"] = 20
        map["label"] = 0
        map["onlyTeacher"] = 1
        ApiManager.getVideoService().getDynamicList(
            map,
            App.token,
            App.headToken
        )
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(
                        data: DynamicBaseBean,
                        msg: String
                    ) {
                        // The page advances only on success, so a failed call is retried with the
                        // same page number.
                        currentPage++
                        view.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(e: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onRefreshFailed(e)
                    }

                    // Nothing is dismissed here, unlike the like and forbid requests, which hide
                    // the loading indicator in onFinish.
                    override fun onFinish() {}
                })
    }

    /**
     * Clears the dynamic point flag in UnreadPrefs and posts the "refresh_main_msg_indicator" tag
     * before it reloads. It then fetches page 1 with the same filters as initData, but sends the
     * results to the load-more callbacks.
     */
    override fun releaseData() {
        UnreadPrefs.setDynamicPointShown(false)
        EventPoster.postTag("refresh_main_msg_indicator")
        // This reset must come before the map is built, because thisPage is read from currentPage.
        currentPage = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = currentPage
        map["limit"] = 20
        map["label"] = 0
        map["onlyTeacher"] = 1
        ApiManager.getVideoService().getDynamicList(
            map,
            App.token,
            App.headToken
        )
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(
                        data: DynamicBaseBean,
                        msg: String
                    ) {
                        // After page 1 loads, currentPage becomes 2.
                        currentPage++
                        view.onLoadMoreSuccess(data.records)
                    }

                    override fun onFailure(e: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onLoadMoreFailed(e)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Requests three topics for the current page number without advancing currentPage. The records
     * go to showTopics, and a failure is reported through onLoadMoreFailed.
     */
    override fun loadDynamics() {
        val map = HashMap<String, Any>()
        map["thisPage"] = currentPage
        map["limit"] = 3
        ApiManager.getVideoService().getTopicList(
            map,
            App.token,
            App.headToken
        )
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<TopicBaseBean>() {
                override fun onSuccess(
                    data: TopicBaseBean,
                    msg: String
                ) {
                    view.showTopics(data.records)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(e)
                }

                override fun onFinish() {}
            })
    }

    /**
     * like is the current state. When it is true, the unlike endpoint is called and callBack gets
     * false. Otherwise the like endpoint is called and callBack gets true. callBack is never
     * invoked on error; only e.message is shown.
     */
    override fun likeDynamic(dynamicId: Long, like: Boolean, callBack: ResultCallback<Boolean>) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map["dynamicId"] = dynamicId
        // 已点赞时取消点赞并回调 false，否则点赞并回调 true
        if (like) ApiManager.getVideoService().unlikeDynamic(map, App.token, App.headToken)
            .compose(
                IoMainTransformer()
            )
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<Any>(
                    view
                ) {
                    // Runs on both success and error, so the loading indicator is hidden either
                    // way.
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    override fun onSuccess(
                        data: Any?,
                        msg: String
                    ) {
                        callBack.onResult(false)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }
                }) else ApiManager.getVideoService().likeDynamic(map, App.token, App.headToken)
            .compose(
                IoMainTransformer()
            )
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<Any>(
                    view
                ) {
                    // Hides the loading indicator whether the like request succeeds or fails.
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    override fun onSuccess(
                        data: Any?,
                        msg: String
                    ) {
                        callBack.onResult(true)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }
                })
    }

    /**
     * Despite its name, this queries the user's forbid info with an empty parameter map and passes
     * data.isForbid to callBack. On error, callBack is not called.
     */
    override fun loadTopics(callBack: ResultCallback<Boolean>) {
        val map = java.util.HashMap<String, Any>()
        ApiManager.getVideoService().getUserForbidInfo(map, App.token, App.headToken)
            .compose(
                IoMainTransformer()
            )
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<ForbidBean>(
                    view
                ) {
                    override fun onFinish() {
                        view.dismissLoading()
                    }

                    override fun onSuccess(
                        data: ForbidBean,
                        msg: String
                    ) {
                        callBack.onResult(data.isForbid)
                    }

                    override fun onError(e: Throwable) {
                        view.showTip(e.message)
                    }
                })
    }
}
