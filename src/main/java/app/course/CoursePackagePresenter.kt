/*
 * Loads course package data from the topic service for the view, and sends two write requests that
 * change a subject's status or subscription. Each call builds a string-keyed parameter map, sends
 * it with the current user's token, applies a transformer and the lifecycle binding, and then
 * subscribes with a callback. The two loaders show their result and dismiss loading in the finish
 * callback. The two writers only surface failures, as tips.
 */
package app.course

import app.contract.CoursePackageContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean

class CoursePackagePresenter : CoursePackageContract.Presenter() {
    override fun loadCourseDetails(subjectId: Long, packageId: Long) {
        val map: MutableMap<String, Any> = HashMap()
        map["subjectId"] = subjectId
        map["packageId"] = packageId

        // Details are requested for a subject and a package together, and the CourseDetailsBean
        // result is passed to the view unchanged.
        val service = ApiManager.getTopicService()
        service.getSubjectDetail(map, App.user.getToken()).compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle()).subscribe(object : HttpCallbackCompat<CourseDetailsBean>() {
                override fun onSuccess(data: CourseDetailsBean, msg: String) {
                    view.showCourseDetails(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun loadCourseList(packageId: Long, isAll: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        map["packageId"] = packageId
        // The type parameter sets the list scope: isAll true sends 0 and false sends 2, so
        // loadCourseList(5, false) posts packageId 5 with type 2.
        map["type"] = if (isAll) {
            0
        } else {
            2
        }
        ApiManager.getTopicService().listPackageSubject(map, App.user.getToken()).compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle()).subscribe(object : HttpCallbackCompat<List<CourseInfoBean>>() {
                override fun onSuccess(data: List<CourseInfoBean>, msg: String) {
                    view.showCourseList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun enableSubject(subjectId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["subjectId"] = subjectId
        // Status is always sent as 1, and this method cannot send any other value.
        map["status"] = 1

        // This request uses IoMainTransformer instead of the IoMainSchedulerTransformer used by
        // the other three calls. Neither onSuccess nor onFinish touches the view, so no loading
        // indicator is dismissed for it.
        ApiManager.getTopicService().updateSubjectStatus(map, App.user.getToken()).compose(IoMainTransformer())
            .compose(bindLifecycle()).subscribe(object : HttpCallbackCompat<Any>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                }

                override fun onSuccess(data: Any, msg: String) {
                }
            })
    }

    override fun subscribePackage(subjectId: String, packageId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["subjectId"] = subjectId
        map["packageId"] = packageId

        // As with enableSubject, success and finish leave the view unchanged, and only an error
        // reaches the user as a tip.
        ApiManager.getTopicService().subscribePackage(map, App.user.getToken()).compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle()).subscribe(object : HttpCallbackCompat<Any?>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                }

                override fun onSuccess(data: Any?, msg: String) {
                }
            })
    }
}
