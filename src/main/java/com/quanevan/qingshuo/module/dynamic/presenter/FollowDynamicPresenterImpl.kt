/*
 * Loads a feed of dynamics filtered by label and mentor flag, toggles a warning on a dynamic, and
 * follows or unfollows mentors, passing each HTTP result to mView. setLabel stores the filter that
 * both list requests send. pullToRefresh restarts paging at page 1 and pullToLoad continues from
 * mIndex, which only a successful load advances. A refresh that fails with error code 5001 calls
 * recommendMentorList instead of reporting the error.
 */
package com.quanevan.qingshuo.module.dynamic.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.helper.UserBehaviorHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.dynamic.contract.FollowDynamicContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class FollowDynamicPresenterImpl : FollowDynamicContact.Presenter() {

    /**
     * Sent as the label parameter of every list request; stays -1 until setLabel is called.
     */
    private var label = -1
    /**
     * Sent as isMentor with each list request; false until setLabel replaces it.
     */
    private var isMentor = false

    /**
     * Only stores the filter and issues no request, so the new values are used by the next refresh
     * or load.
     */
    override fun setLabel(label: Int,isMentor :Boolean) {
        this.label = label
        this.isMentor = isMentor
    }
    override fun pullToRefresh() {
        // Clears the dynamic indicator state and posts the refresh tag for the main message
        // indicator before the request starts, so both happen even when the request fails.
        UserBehaviorHelper.setDynamicPointShow(false)
        EventHelper.postByTag("refresh_main_msg_indicator");
        // Paging restarts here: the request below sends thisPage 1 with limit 10.
        mIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["label"] = label
        map["isMentor"] = isMentor
        HttpUtils.compat().dynamicQAList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // Advanced only on success, so after this refresh the next pullToLoad asks
                        // for page 2, while a failed refresh leaves mIndex at 1.
                        mIndex++
                        mView.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // Error code 5001 falls back to the recommended mentor list
                        if (throwable is IErrorException && throwable.errorCode == 5001) {
                            recommendMentorList()
                        } else {
                            mView.showErrorToast(msg)
                            mView.onRefreshFailure(throwable)
                        }
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Sends the same filter as pullToRefresh with the current mIndex and does not reset it; after
     * a successful refresh mIndex is 2, so this requests page 2 and a success moves it to 3.
     */
    override fun pullToLoad() {
        val map = HashMap<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["label"] = label
        map["isMentor"] = isMentor
        HttpUtils.compat().dynamicQAList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // Left unchanged on failure, so a retry requests the same page again.
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    // Unlike refresh, there is no 5001 fallback here, so every failure goes to the
                    // view.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * warm is the current state: true sends unWarningDynamic and reports false, and false sends
     * warningDynamic and reports true, so callBack receives the new state. On error only a toast
     * is shown and callBack is not called.
     */
    override fun switchWarm(id: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicId"] = id
        if (warm) {
            HttpUtils.compat().unWarningDynamic(map, App.token, App.headToken)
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
        } else {
            HttpUtils.compat().warningDynamic(map, App.token, App.headToken)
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
     * Reached from the 5001 branch of pullToRefresh and also callable directly; sends an empty
     * parameter map and hands the returned list to loadRecommendMentorList.
     */
    override fun recommendMentorList() {
        val map = HashMap<String, Any>()
        HttpUtils.compat().dynamicFollowList(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<RecommendMentorBean>>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: List<RecommendMentorBean>, msg: String) {
                        mView.loadRecommendMentorList(data)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

    /**
     * Passes qingshuoNos back through callback on success, so the caller can tell which mentor
     * changed; on error only a toast is shown.
     */
    override fun followMentor(qingshuoNos: String, callback: Callback<String>) {
        val map = HashMap<String, Any>()
        map["qingshuoNos"] = qingshuoNos
        HttpUtils.compat().followMentor(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callback.call(qingshuoNos);
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

    /**
     * Same parameter and callback contract as followMentor, but sent to unFollowMentor.
     */
    override fun unFollowMentor(qingshuoNos: String, callback: Callback<String>) {
        val map = HashMap<String, Any>()
        map["qingshuoNos"] = qingshuoNos
        HttpUtils.compat().unFollowMentor(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callback.call(qingshuoNos);
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }

}
