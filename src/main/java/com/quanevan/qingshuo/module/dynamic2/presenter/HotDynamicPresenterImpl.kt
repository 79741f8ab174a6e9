/*
 * Drives a paged feed of dynamic posts and the actions on single posts, sending each request
 * through HttpUtils.compat() and reporting results to mView. setLabel and setMentorUserId store
 * filters that pullToRefresh and pullToLoad copy into every page request, so they need to be set
 * before the first refresh. Both list calls share the inherited page counter mIndex: a refresh
 * restarts it at 1 and each successful page advances it. switchWarm and delDynamic are one-shot
 * requests that answer through the supplied Callback and close the loading dialog when they
 * finish.
 */
package com.quanevan.qingshuo.module.dynamic2.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.helper.UserBehaviorHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic2.bean.TopicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.HotDynamicContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class HotDynamicPresenterImpl: HotDynamicContact.Presenter() {

    /**
     * Stays -1 until setLabel is called; a label of 1 also adds type=1 to list requests.
     */
    private var label = -1
    private var isMentor = false

    /**
     * An empty string means no mentor filter, and the mentorUserId key is then left out of the
     * request.
     */
    private var mentorUserId: String = ""

    fun setMentorUserId(mentorUserId: String) {
        this.mentorUserId = mentorUserId
    }

    override fun setLabel(
        label: Int,
        isMentor: Boolean
    ) {
        this.label = label
        this.isMentor = isMentor
    }

    /**
     * Clears the dynamic indicator and posts the refresh_main_msg_indicator event before it asks
     * for page 1 with the current filters.
     */
    override fun pullToRefresh() {
        UserBehaviorHelper.setDynamicPointShow(false)
        EventHelper.postByTag("refresh_main_msg_indicator")

        // Restarting at 1 makes the refresh load the first page instead of continuing from a later
        // one.
        mIndex = 1
        val map = mutableMapOf<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["label"] = label
        map["isMentor"] = isMentor
        if (label == 1) {
            map["type"] = 1
        }
        if (mentorUserId != "") {
            map["mentorUserId"] = mentorUserId
        }
        HttpUtils.compat()
            .dynamicQAList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(
                    data: DynamicBaseBean,
                    msg: String
                ) {
                    // The counter moves only on success, so after page 1 is refreshed the next
                    // pullToLoad asks for page 2.
                    mIndex++
                    // Items that carry topics are shown as a single topic group entry
                    val list: MutableList<Any> = mutableListOf()
                    // Example: records A (no topics), B (topicList [t1, t2]) and C (empty
                    // topicList) become [A, TopicBaseBean with records [t1, t2], C], so the view
                    // receives a mixed list of record beans and TopicBaseBean items.
                    for (bean in data.records!!) {
                        if (bean.topicList == null || bean.topicList!!.isEmpty()) {
                            list.add(bean)
                        } else {
                            val topicBaseBean = TopicBaseBean()
                            topicBaseBean.setRecords(bean.topicList as MutableList<TopicBean>)
                            list.add(topicBaseBean)
                        }
                    }
                    mView.onRefreshSuccess(list)
                }

                override fun onFailure(
                    throwable: Throwable,
                    msg: String
                ) {
                    // Shows the message and passes the throwable to the view; mIndex is left
                    // unchanged.
                    mView.showErrorToast(msg)
                    mView.onRefreshFailure(throwable)
                }
            })
    }

    /**
     * Continues from the current mIndex without resetting it, with the same filters and page size
     * of 10 as pullToRefresh.
     */
    override fun pullToLoad() {
        val map = mutableMapOf<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["label"] = label
        if (label == 1) {
            map["type"] = 1
        }
        map["isMentor"] = isMentor
        if (mentorUserId != "") {
            map["mentorUserId"] = mentorUserId
        }
        HttpUtils.compat()
            .dynamicQAList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(
                    data: DynamicBaseBean,
                    msg: String
                ) {
                    // Because mIndex moves only here, a failed load leaves it as is and the next
                    // pullToLoad asks for the same page again.
                    mIndex++
                    val list: MutableList<Any> = mutableListOf()
                    for (bean in data.records!!) {
                        if (bean.topicList == null || bean.topicList!!.isEmpty()) {
                            list.add(bean)
                        } else {
                            val topicBaseBean = TopicBaseBean()
                            topicBaseBean.setRecords(bean.topicList as MutableList<TopicBean>)
                            list.add(topicBaseBean)
                        }
                    }
                    // Applies the same topic grouping as the refresh, but hands the items to
                    // onLoadSuccess instead of onRefreshSuccess.
                    mView.onLoadSuccess(list)
                }

                override fun onFailure(
                    throwable: Throwable,
                    msg: String
                ) {
                    mView.showErrorToast(msg)
                    mView.onLoadFailure(throwable)
                }
            })
    }

    /**
     * The warm flag is the post's current state. True sends unWarningDynamic and reports false on
     * success, while false sends warningDynamic and reports true, so the callback receives the
     * state after the toggle.
     */
    override fun switchWarm(
        dynamicId: Long,
        warm: Boolean,
        callBack: Callback<Boolean>
    ) {
        val map = mutableMapOf<String, Any>()
        map["dynamicId"] = dynamicId
        if (warm) {
            HttpUtils
                .compat()
                .unWarningDynamic(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        // Closes the loading dialog when the request finishes.
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(
                        data: Any?,
                        msg: String
                    ) {
                        callBack.call(false)
                    }

                    // On error only a toast is shown and callBack is not invoked, so the caller
                    // keeps its previous state.
                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
        } else {
            HttpUtils
                .compat()
                .warningDynamic(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(
                        data: Any?,
                        msg: String
                    ) {
                        callBack.call(true)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
        }

    }

    /**
     * Deletes the post with the given dynamicId. On success callBack receives false, and on error
     * only a toast is shown.
     */
    fun delDynamic(
        dynamicId: Long,
        callBack: Callback<Boolean>
    ) {
        val map = mutableMapOf<String, Any>()
        map["dynamicId"] = dynamicId
        HttpUtils
            .compat()
            .dynamicDel(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(
                    data: Any?,
                    msg: String
                ) {
                    callBack.call(false)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }
            })
    }

}
