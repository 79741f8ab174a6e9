/*
 * Drives a paged post feed that can be filtered by label, by mentor-only and by one mentor's user
 * id, and lets posts in the list be liked or unliked. refreshFeed restarts at page 1 after
 * updating the unread point, and loadNextPage continues from page. Both build the request from the
 * same fields and raise page only on success. setFilter and setMentorUserId only store values,
 * which take effect on the next refreshFeed or loadNextPage.
 */
package app.dynamic.presenter

import app.analytics.EventPoster
import app.dynamic.QaContract
import app.message.UnreadPrefs
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean

class DynamicFeedPresenter2: QaContract.BaseDynamicFeedPresenter() {

    /**
     * Sent as isMentor with both list requests.
     */
    @JvmField
    var mentorOnly = false


    /**
     * -1 until setFilter runs. It is always sent as label, and the value 1 also adds type=1.
     */
    @JvmField
    var label = -1


    /**
     * An empty string means no mentor filter; mentorUserId is sent only when this is non-empty.
     */
    @JvmField
    var mentorUserId = ""

    /**
     * Example: page=3, label=1, mentorOnly=true and mentorUserId="" send thisPage=3, limit=20,
     * label=1, type=1, isMentor=true. Success raises page to 4; failure keeps it at 3, so the next
     * call retries that page.
     */
    override fun loadNextPage() {
        val params = HashMap<String, Any>()
        params["thisPage"]=page
        params["limit"]=20
        params["label"] = label
        if (label == 1) {
            params["type"] = 1
        }

        params["isMentor"] = mentorOnly

        if (mentorUserId != "") {
            params["mentorUserId"] = mentorUserId
        }

        ApiManager.getVideoService().getDynamicList(params, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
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

    override fun refreshFeed() {
        // 下拉刷新主动拉取服务器数据：同步上角红点状态
        UnreadPrefs.setDynamicPointShown(false)
        // The point flag and this tag are set before the request, so they change even if the
        // refresh then fails.
        EventPoster.postTag("refresh_main_msg_indicator")

        // After a successful refresh page is 2, so the following loadNextPage fetches the second
        // page.
        page = 1
        val params = HashMap<String, Any>()
        params["thisPage"]=page
        params["limit"]=20
        params["label"] = label

        params["isMentor"] = mentorOnly
        if (label == 1) {
            params["type"] = 1
        }

        if (mentorUserId != "") {
            params["mentorUserId"] = mentorUserId
        }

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
     * Only stores the filter and reloads nothing; a refreshFeed is needed to fetch the list under
     * the new filter.
     */
    override fun setFilter(label: Int, mentorOnly: Boolean) {
        this.label = label
        this.mentorOnly = mentorOnly
    }

    /**
     * like is the current state. true calls unlikeDynamic and reports false; false calls
     * likeDynamic and reports true.
     */
    override fun setDynamicLike(id: Long, like: Boolean, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicId"]=id
        if(like){
            ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken)
                    .compose(IoMainTransformer())
                    .compose(bindLifecycle())
                    .subscribe(object : HttpCallbackCompat<Any?>(view) {

                        override fun onSuccess(t: Any?, msg: String) {
                            callBack.onResult(false)
                        }

                        override fun onError(e: Throwable) {
                            view.showTip(e.message)
                        }

                        override fun onFinish() {
                            view.dismissLoading()
                        }
                    })
        }else{
            ApiManager.getVideoService().likeDynamic(params, App.token, App.headToken)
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
                            view.dismissLoading()
                        }
                    })
        }
    }

    fun cancelDynamicLike(id: Long, callBack: ResultCallback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicId"]=id
        ApiManager.getVideoService().deleteDynamic(params, App.token, App.headToken)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<Any?>(view) {
                    override fun onSuccess(t: Any?, msg: String) {
                        callBack.onResult(false)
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
     * Setting an empty string turns the mentor filter back off for later requests.
     */
    fun setMentorUserId(mentorUserId: String) {
        this.mentorUserId = mentorUserId
    }
}
