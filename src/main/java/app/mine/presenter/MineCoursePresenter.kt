/*
 * Loads the user's course list ten records per page, filtered by status. refresh() resets page to
 * 1 and replaces the view's records, while loadMore() requests the current page and appends to
 * them. Both advance page only on success, so a failed load asks for the same page again next
 * time. updateStatus only stores the filter, which takes effect on the next request.
 */
package app.mine.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.MineCourseBean
import mine.contract.MineCourseContract
import java.util.HashMap

class MineCoursePresenter : MineCourseContract.Presenter() {
    /**
     * Status filter sent with every list request; it starts at 0 until updateStatus changes it.
     */
    var status = 0

    override fun loadMore() {
        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["status"] = status

        ApiManager.getTopicService()
                .listCash(params, App.token, App.headToken, App.user?.authorization ?: "")
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                    override fun onFinish() {

                    }

                    override fun onSuccess(data: MineCourseBean, msg: String) {
                        page++
                        view.appendRecords(data.records)
                    }

                    // A failed append shows the message and an error state but leaves page
                    // unchanged.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.showError(throwable)
                    }

                })
    }

    override fun refresh() {
        page = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = page
        params["limit"] = 10
        params["status"] = status
        ApiManager.getTopicService()
                .listCash(params, App.token, App.headToken, App.user?.authorization ?: "")
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<MineCourseBean>() {
                    override fun onFinish() {

                    }

                    override fun onSuccess(data: MineCourseBean, msg: String) {
                        // Example: refresh loads page 1, then page becomes 2, so the following
                        // loadMore asks for the second page.
                        page++
                        view.setRecords(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.showRefreshError(throwable)
                    }
                })
    }

    /**
     * Does not reload; call refresh() afterwards to see the new filter applied.
     */
    override fun updateStatus(status: Int) {
        this.status = status
    }
}
