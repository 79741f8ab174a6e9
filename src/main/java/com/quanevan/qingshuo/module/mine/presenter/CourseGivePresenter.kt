/*
 * Fetches pages of given courses for the fragment, filtered by a status type set beforehand.
 * pullToRefresh resets the page counter mIndex to 1, and pullToLoad reuses whatever value it
 * holds. Each success advances the counter by one and reports the records to the view. Failures
 * leave it unchanged, so a retry asks for the same page again. Requests go through DelayCall and
 * are bound to the destroy lifecycle.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.MineCourseBean
import com.quanevan.qingshuo.module.mine.contract.CourseGiveContact
import com.quanevan.qingshuo.rx.DelayCall

import java.util.HashMap

class CourseGivePresenter : CourseGiveContact.Presenter() {

    /**
     * Sent as "status". If setType has not run before the first request, status 0 is sent.
     */
    private var type = 0

    override fun setType(type: Int) {
        this.type = type
    }

    override fun pullToRefresh() {
        mIndex = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = mIndex
        params["limit"] = 10
        params["status"] = type
        HttpUtils.course().courseGiveList(
                                params, App.token, App.headToken, if (App.user != null) App.user.authorization else "")
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>(){
                    override fun onSuccess(data: MineCourseBean, msg: String) {
                        // Example: after a refresh, page 1 is loaded and mIndex becomes 2, so the
                        // next pullToLoad asks for page 2 with ten rows.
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
        val params = HashMap<String, Any>()
        // Uses mIndex as the last success left it, with no reset.
        params["thisPage"] = mIndex
        params["limit"] = 10
        params["status"] = type
        HttpUtils.course().courseGiveList(
                params, App.token, App.headToken, if (App.user != null) App.user.authorization else "")
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>(){
                    override fun onSuccess(data: MineCourseBean, msg: String) {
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
}
