/*
 * Fetches the course index from the course API and hands the parsed CourseIndexBean to the view.
 * On failure it shows the server message as an error toast.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean
import com.quanevan.qingshuo.module.course.contract.CourseMainContact
import com.quanevan.qingshuo.rx.DelayCall

class CourseMainPresenter: CourseMainContact.Presenter(){
    /**
     * The request is composed with DelayCall and bindOnDestroy before subscribing. Results reach
     * the screen only through mView.
     */
    override fun getCourseIndex() {
        val hashMap = HashMap<String, Any>()
        // Sends an empty map and authenticates with App.token and App.headToken, unlike the
        // course presenters that use App.user.authorization.
        HttpUtils.course().getCourseIndex(hashMap, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CourseIndexBean>() {
                    override fun onSuccess(data: CourseIndexBean, msg: String) {
                        mView.loadCourseIndex(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        // Neither onSuccess nor onFailure hides the loading dialog; this is the
                        // only place it is dismissed.
                        mView.dismissLoadingDialog()
                    }
                })
    }
}
