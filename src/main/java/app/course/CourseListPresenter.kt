/*
 * Requests one page of courses at a time for the current classifyId, and separately the list of
 * course types, from the topic service, binding every request to the presenter's lifecycle and
 * passing results to the view. The page counter comes from the contract's Presenter: refresh
 * resets it to 1, and both refresh and loadMore advance it after each successful response, so a
 * later loadMore asks for the page after the last one delivered. classifyId is read each time a
 * request map is built, so calling updateClassifyId only affects the next request.
 */
package app.course

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.CourseBean
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean
import com.quanevan.qingshuo.module.course.contract.CourseListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer

class CourseListPresenter : CourseListContract.Presenter() {
    var classifyId = ""

    override fun loadMore() {
        val map = HashMap<String, Any>()
        // After a refresh succeeds page is 2, so the first loadMore asks for page 2 with 10 items.
        map["thisPage"] = page
        map["limit"] = 10
        map["classifyId"] = classifyId
        // Without a logged-in user the request is sent with an empty token
        val token = App.user?.authorization ?: ""
        ApiManager.getTopicService().listSubjectClassify(map, token)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<List<CourseBean>>() {
                override fun onSuccess(data: List<CourseBean>, msg: String) {
                    // Advanced only on success, so a failed loadMore leaves page unchanged and the
                    // next call asks for the same page again.
                    page++
                    view.onLoadMoreSuccess(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onLoadMoreError(throwable)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun refresh() {
        page = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = page
        map["limit"] = 10
        map["classifyId"] = classifyId
        val token = App.user?.authorization ?: ""
        ApiManager.getTopicService().listSubjectClassify(map, token)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<List<CourseBean>>() {
                override fun onSuccess(data: List<CourseBean>, msg: String) {
                    page++
                    view.onRefreshSuccess(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onRefreshError(throwable)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Sends an empty parameter map; on failure the view shows only the server message, not the
     * throwable.
     */
    override fun loadCourseTypes(name: String) {
        val map = HashMap<String, Any>()
        val token = App.user?.authorization ?: ""
        ApiManager.getTopicService().listClassify(map, token)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<List<MineCourseTypeBean>>() {
                override fun onSuccess(data: List<MineCourseTypeBean>, msg: String) {
                    view.onCourseTypesLoaded(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun updateClassifyId(id: String) {
        // Only stores the id and sends no request, so the list changes once refresh or loadMore
        // runs.
        classifyId = id
    }

}
