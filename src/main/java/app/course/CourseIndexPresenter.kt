/*
 * Requests the course index from the topic service and passes the outcome to the view: success
 * shows the data, failure shows the message, and onFinish hides the loading indicator.
 */
package app.course

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean
import app.contract.CourseIndexContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import java.util.HashMap

class CourseIndexPresenter : CourseIndexContract.Presenter() {
    override fun loadCourseIndex() {
        // Stays empty, so the request carries no body fields, only the two tokens.
        val bean = HashMap<String, Any>()
        // Authenticates with App.token and App.headToken rather than the user remark used by the
        // CoursePresenter topic calls.
        ApiManager.getTopicService()
            .getCourseIndex(bean, App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<CourseIndexBean>() {
                override fun onSuccess(data: CourseIndexBean, msg: String) {
                    view.showCourseIndex(data)
                }

                // Only the message string reaches the view; the throwable itself is dropped.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(msg)
                }

                override fun onFinish() {
                    view.hideLoading()
                }
            })
    }
}
