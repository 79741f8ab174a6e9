/*
 * Fetches the signed-in user's own courses ten at a time. pullToRefresh restarts at page 1, and
 * pullToLoad continues from mIndex. Both share that page counter, which only a successful reply
 * increments. The reply is a wrapper, and only its records list reaches the view. App.user is read
 * directly, so a user must be present.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.MineCourseBean
import com.quanevan.qingshuo.module.course.contract.MineCourseContact
import com.quanevan.qingshuo.rx.DelayCall

class MineCoursePresenter : MineCourseContact.Presenter() {
    override fun pullToRefresh() {
        mIndex = 1
        var map = HashMap<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.course().mineCourse(map, App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                    override fun onSuccess(data: MineCourseBean, msg: String) {
                        // Moves to the next page number. The view gets data.records, not the whole
                        // MineCourseBean.
                        mIndex++
                        mView.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun pullToLoad() {
        var map = HashMap<String, Any>()
        // Uses the page left by the last success, for example 2 right after a refresh.
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.course().mineCourse(map, App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                    override fun onSuccess(data: MineCourseBean, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }
}
