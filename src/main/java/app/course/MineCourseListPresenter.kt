/*
 * Pages through the user's ordered subjects with the same page counter scheme as the course list:
 * refresh requests page 1, and each success advances page so loadMore fetches the following one.
 * The server returns a MineCourseBean wrapper and only its records reach the view. Neither
 * onFinish does anything, so this presenter never dismisses a loading indicator.
 */
package app.course

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.MineCourseBean
import com.quanevan.qingshuo.module.course.contract.MineCourseListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer

class MineCourseListPresenter : MineCourseListContract.Presenter() {

    override fun loadMore() {
        val map = HashMap<String, Any>()
        map["thisPage"] = page
        map["limit"] = 10
        ApiManager.getTopicService().listOrderSubjects(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                override fun onSuccess(data: MineCourseBean, msg: String) {
                    // Incremented before the records reach the view, so refresh followed by two
                    // loadMore calls requests pages 1, 2 and 3 in turn.
                    page++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onLoadMoreError(throwable)
                }

                override fun onFinish() {
                }
            })
    }

    override fun refresh() {
        // Resetting before the map is built is what makes this request ask for page 1; on success
        // page becomes 2.
        page = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = page
        // Refresh asks for the first page with the same page size that loadMore uses.
        map["limit"] = 10
        ApiManager.getTopicService().listOrderSubjects(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                override fun onSuccess(data: MineCourseBean, msg: String) {
                    page++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onRefreshError(throwable)
                }

                override fun onFinish() {
                }
            })
    }

}
