/*
 * Loads the heart live list ten records per request for a refreshable, pageable list, and fetches
 * a random user's info. pullToRefresh resets the shared page counter mIndex to 1, and every
 * successful request increments it, so pullToLoad continues from the page after the last one
 * received. Each list method sends its records to its own view callback, onRefreshSuccess or
 * onLoadSuccess. On failure it shows a toast and passes the throwable on. randomUserInfo returns
 * its result through a caller-supplied callback, not through the view.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.contact.HeartLiveListContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class HeartLiveListPresenter : HeartLiveListContact.Presenter() {

    override fun pullToRefresh() {
        // Resetting the counter first means a refresh always asks for page 1, whatever page
        // earlier loads had reached.
        mIndex = 1
        // These params must stay the same as pullToLoad's, or loaded pages will not follow on from
        // the refreshed list.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["thisPage"] = mIndex
        params["limit"] = 10
        params["type"] = 1
        params["viewAll"] = true
        HttpUtils.compat()
            .heartLiveList(params, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(data: HeartLiveRecordBean, msg: String) {
                    // The counter advances only on success. A refresh sends page 1 and leaves
                    // mIndex at 2, so the next pullToLoad asks for page 2.
                    mIndex++
                    mView.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onRefreshFailure(throwable)
                }

                override fun onFinish() {

                }

            })
    }

    override fun pullToLoad() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // This uses the counter left by the last successful request. A failed load does not change
        // it, so a retry asks for the same page again.
        params["thisPage"] = mIndex
        params["limit"] = 10
        params["type"] = 1
        params["viewAll"] = true

        HttpUtils.compat()
            .heartLiveList(params, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(data: HeartLiveRecordBean, msg: String) {
                    mIndex++
                    mView.onLoadSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onLoadFailure(throwable)
                }

                override fun onFinish() {

                }

            })
    }

    /**
     * The view only dismisses the loading dialog and shows error toasts. The user info itself goes
     * to the callback.
     */
    fun randomUserInfo(callback: Callback<HeartRandomUerInfoBean>) {
        // The map is empty, so the request carries nothing beyond the two tokens.
        var params = mutableMapOf<String, Any>()
            HttpUtils.compat()
            .randomUserInfo(
                params,
                App.token,
                App.headToken
            )
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartRandomUerInfoBean>(mView) {
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

                override fun onSuccess(data: HeartRandomUerInfoBean?, msg: String) {
                    // data is nullable here and is passed on unchanged, so the callback must
                    // handle null.
                    callback.call(data)
                }

                override fun onError(e: Throwable) {
                    mView.showErrorToast(e.message)
                }

            })
    }
}
