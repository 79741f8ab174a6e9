/*
 * Pages through the evaluations of one assessment. loadAssessDetail stores the assessment id.
 * initData and releaseData then each send a listEvaluate request with that id, the page number and
 * a page size of 10. Both use the currentPage counter held by the base presenter: releaseData
 * restarts it at 1, initData continues from wherever it stands, and each success moves it forward
 * one page. initData passes records to the view's refresh callbacks and releaseData to its
 * load-more callbacks, while loadEvaluation sends a likeEvaluate request and reloads from page 1
 * once it succeeds.
 */
package app.assessment.presenter

import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.ui.ResultCallback
import assessment.AssessEvaContract
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBaseBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean

class AssessmentEvaPresenter : AssessEvaContract.AssessEvaPresenter() {

    /**
     * Empty until loadAssessDetail runs, so list requests made before that carry an empty id.
     */
    private var assessmentId = ""

    override fun initData() {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = assessmentId
        map["thisPage"] = currentPage
        map["limit"] = 10
        ApiManager.getMediaService().listEvaluate(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AssessmentEvaBaseBean>() {

                override fun onSuccess(data: AssessmentEvaBaseBean, msg: String) {
                    // Advanced only on success, so a failed request leaves the same page to be
                    // asked for on the next call.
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
        // Restarting here means that after three pages have loaded, a release asks for page 1
        // again, and its success sets currentPage to 2 for the next initData.
        currentPage = 1
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = assessmentId
        map["thisPage"] = currentPage
        map["limit"] = 10
        ApiManager.getMediaService().listEvaluate(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AssessmentEvaBaseBean>() {

                override fun onSuccess(data: AssessmentEvaBaseBean, msg: String) {
                    currentPage++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {}
            })
    }


    override fun loadEvaluation(noteId: String, status: Int, call: ResultCallback<AssessmentEvaBean>) {
        val map: MutableMap<String, Any> = HashMap()
        map["status"] = status
        map["id"] = noteId
        ApiManager.getMediaService().likeEvaluate(map, App.token,
            App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    // A successful status change reloads the list from page 1, and the reloaded
                    // records reach the view through onLoadMoreSuccess.
                    releaseData()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }


    override fun loadAssessDetail(extraId: String) {
        // Only stores the id; no request is sent until initData or releaseData is called.
        this.assessmentId = extraId
    }


}
