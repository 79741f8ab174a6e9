/*
 * Pages through the user's own appraisals filtered by a status, and submits an evaluation for one
 * of them. loadPage sets the status. initData and releaseData then send getUserAppraisal with that
 * status, the current page and a page size of 10, sharing the base presenter's currentPage
 * counter. releaseData restarts at page 1 and passes records to the view's load-more callbacks,
 * while initData continues from the current page and passes them to its refresh callbacks. A
 * successful submitMineAssess shows a toast and reloads from page 1.
 */
package app.assessment.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import assessment.MineAssessBaseContract
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.assessment.bean.MineAssessBean

class MineAssessPresenter: MineAssessBaseContract.MineAssessBasePresenter() {

    /**
     * Sent as -1 until loadPage supplies a status.
     */
    private var status: Int = -1

    override fun initData() {
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["status"] = status
        ApiManager.getMediaService().getUserAppraisal(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<MineAssessBean>() {

                override fun onSuccess(data: MineAssessBean, msg: String) {
                    // For example, after releaseData succeeds on page 1 currentPage is 2, so the
                    // next initData asks for page 2 and leaves the counter at 3.
                    currentPage++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onRefreshFailed(throwable)
                }

                override fun onFinish() {}
            })
    }


    override fun releaseData() {
        currentPage = 1
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["status"] = status
        ApiManager.getMediaService().getUserAppraisal(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<MineAssessBean>() {

                override fun onSuccess(data: MineAssessBean, msg: String) {
                    currentPage++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {}
            })
    }

    override fun loadPage(status: Int) {
        // Sends no request; the new status applies from the next initData or releaseData.
        this.status = status
    }

    override fun submitMineAssess(content: String, appraisalId: String, consultationId: String) {
        val map = HashMap<String,Any>()
        map["evaluationContent"] = content
        map["appraisalId"] = appraisalId
        map["consultationId"] = consultationId
        ApiManager.getMediaService().saveEvaluate(map,App.token,App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {

                override fun onSuccess(data: Any?, msg: String) {
                    view.showToast("评论成功~")
                    // The reload goes through releaseData, so the fresh first page reaches the
                    // view via onLoadMoreSuccess.
                    releaseData()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.dismissLoading()
                    // A failed submission is reported through the load-more failure callback, and
                    // dismissLoading runs both here and again in onFinish.
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

}
