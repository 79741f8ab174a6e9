/*
 * Calls the course API for the playback screen. Each method builds a HashMap of request fields,
 * authenticates with App.user.authorization and subscribes with a HttpCallbackCompat. The two
 * loaders pass their results to the view and hide the loading dialog in onFinish. The two update
 * calls ignore the response body and only show an error toast on failure. updateCourseRead
 * composes AsyncCall where the other three use DelayCall.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean
import com.quanevan.qingshuo.module.course.contract.CoursePlayContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class CoursePlayPresenter : CoursePlayContact.Presenter() {

    /**
     * Loads the courses of one package; the list may contain null entries, which go to the view
     * unchanged.
     */
    override fun getCourseList(packageId: Long, freeStatus: Boolean) {
        val hashMap = HashMap<String, Any>()
        hashMap["packageId"] = packageId
        // freeStatus maps to the type field: true sends 0 and false sends 2, and this method sends
        // no other value.
        hashMap["type"] = if (freeStatus) 0 else 2
        HttpUtils.course().getPackageCourseList(hashMap,App.user.authorization)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<List<CourseInfoBean?>>() {

                    override fun onSuccess(data: List<CourseInfoBean?>, msg: String) {
                        mView.loadCourseDetailsList(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }
                })
    }

    /**
     * courseId is sent under the key subjectId alongside packageId, and the returned details go
     * straight to loadCourseDetails.
     */
    override fun getCourseInfo(courseId: Long, packageId: Long) {
        val hashMap = HashMap<String, Any>()
        hashMap["subjectId"] = courseId
        hashMap["packageId"] = packageId
        HttpUtils.course().getCourseDetails(hashMap,App.user.authorization)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CourseDetailsBean>() {
                    override fun onSuccess(data: CourseDetailsBean, msg: String) {
                        mView.loadCourseDetails(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }
                })
    }

    /**
     * Reports a play of the subject within the package. Success changes nothing on the view, and
     * onFinish does not dismiss the loading dialog.
     */
    override fun updatePlayCount(subjectId: String, packageId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["subjectId"] = subjectId
        hashMap["packageId"] = packageId
        HttpUtils.course().updatePlayCount(hashMap,App.user.authorization)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any?>() {
                    // The response body is not used.
                    override fun onSuccess(data: Any?, msg: String) {

                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                    }
                })
    }

    /**
     * Marks the subject with a status update; nothing on the view changes on success, and onFinish
     * leaves the loading dialog alone.
     */
    override fun updateCourseRead(subjectId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["subjectId"] = subjectId
        // The status is fixed at 1; this method never sends any other value.
        hashMap["status"] = 1
        HttpUtils.course().updatePlayStatus(hashMap,App.user.authorization)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>() {
                    override fun onSuccess(data: Any, msg: String) {

                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {

                    }
                })
    }
}
