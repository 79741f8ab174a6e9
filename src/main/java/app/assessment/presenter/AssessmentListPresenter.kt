/*
 * Pages through all appraisals ten at a time, filtered by a classify id and a label that
 * loadMineAssess stores beforehand. releaseData restarts at page 1 and reports rows and the total
 * through the load-more callbacks. initData asks for the current page and reports through the
 * refresh callbacks. Both advance the inherited currentPage only after a success, so a failed
 * request is retried at the same page.
 */
package app.assessment.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import assessment.MineAssessContract
import com.quanevan.qingshuo.module.assessment.bean.AssessmentAllBean

class AssessmentListPresenter : MineAssessContract.MineAssessPresenter() {

    /**
     * -1 leaves classifyId out of the request; any other value is sent as the classifyId
     * parameter.
     */
    private var classifyId = -1
    /**
     * Chooses the label sent: true sends 2 and false sends 1.
     */
    private var filterFlag = false

    override fun initData() {

        val hashMap = HashMap<String, Any>()
        hashMap["thisPage"] = currentPage
        hashMap["limit"] = 10
        if (classifyId != -1) {
            hashMap["classifyId"] = classifyId
        }
        hashMap["label"] = if (filterFlag) 2 else 1
        ApiManager.getMediaService()
            .listAllAppraisal(hashMap)
            .compose(IoMainSchedulerTransformer())
            .compose(
                bindLifecycle()
            )
            .subscribe(object : HttpCallbackCompat<AssessmentAllBean>() {
                override fun onSuccess(
                        data: AssessmentAllBean,
                        msg: String,
                ) {
                    // Example: after releaseData succeeds, currentPage is 2, so the next initData
                    // asks for page 2 and moves it to 3.
                    currentPage++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.onRefreshFailed(e)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun releaseData() {
        // Resetting before the map is built is what makes this request page 1.
        currentPage = 1
        val hashMap = HashMap<String, Any>()
        hashMap["thisPage"] = currentPage
        hashMap["limit"] = 10
        if (classifyId != -1) {
            hashMap["classifyId"] = classifyId
        }
        hashMap["label"] = if (filterFlag) 2 else 1
        ApiManager.getMediaService().listAllAppraisal(hashMap)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(
                object : HttpCallbackCompat<AssessmentAllBean>() {
                    override fun onSuccess(
                            data: AssessmentAllBean,
                            msg: String,
                    ) {
                        currentPage++
                        view.onLoadMoreSuccess(data.records)
                        // Only this path reports the total count; initData passes only the
                        // records.
                        view.showCount(data.total)
                    }

                    override fun onFailure(e: Throwable, msg: String) {
                        view.onLoadMoreFailed(e)
                    }

                    override fun onFinish() {
                        view.dismissLoading()
                    }
                })
    }

    /**
     * Only stores the filters. It neither resets currentPage nor loads, so a following releaseData
     * is what applies them from page 1.
     */
    override fun loadMineAssess(id: Int, flag: Boolean) {
        classifyId = id
        filterFlag = flag
    }
}
