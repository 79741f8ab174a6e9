/*
 * Loads the course categories and the paged course list for one chosen category. setContentType
 * must run before pullToRefresh or pullToLoad, because the stored type becomes the classifyId
 * filter of every list request. pullToRefresh starts at page 1, and each successful page moves
 * mIndex forward, so pullToLoad fetches the page after the last one received. Results and errors
 * go to mView.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.module.course.contract.HighQualityCourseContact
import com.quanevan.qingshuo.rx.DelayCall

class HighQualityCoursePresenter : HighQualityCourseContact.Presenter() {
    /**
     * Category id sent as classifyId. It stays empty until setContentType is called.
     */
    var type: String = ""
    /**
     * The name argument is not sent; the request carries an empty map. If App.user is null, an
     * empty authorization is sent instead.
     */
    override fun getHighQualityType(name: String) {
        val map = HashMap<String, Any>()
        HttpUtils.course().classifyList(map, if (App.user == null) "" else App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<MineCourseTypeBean>>() {
                    override fun onSuccess(data: List<MineCourseTypeBean>, msg: String) {
                        mView.loadTypeList(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                })

    }

    override fun setContentType(string: String) {
        type = string
    }

    override fun pullToRefresh() {
        // Starts over at page 1. After a successful reply mIndex is 2, so the next pullToLoad asks
        // for page 2.
        mIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["classifyId"] = type
        HttpUtils.course().getClassifyList(map, if (App.user == null) "" else App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<CourseBean>>() {
                    override fun onSuccess(data: List<CourseBean>, msg: String) {
                        // Advances only on success, so after a failure the same page is requested
                        // again.
                        mIndex++
                        mView.onRefreshSuccess(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }
                })
    }

    /**
     * mIndex is not reset here. After one refresh and one load of 10 items each, this requests
     * page 3.
     */
    override fun pullToLoad() {
        val map = HashMap<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["classifyId"] = type
        HttpUtils.course().getClassifyList(map, if (App.user == null) "" else App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<CourseBean>>() {
                    override fun onSuccess(data: List<CourseBean>, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }
                })
    }
}
