/*
 * Runs an assessment exam. startAssess stores the ids, mode and Activity that the other calls
 * read, so it must come first. loadQuestions fetches the questions for the stored order.
 * submitAnswer records answers and closes the screen. saveAnswer submits the chosen options, then
 * opens AssessWebViewActivity with the returned result before closing. Every request reports
 * failures through showTip and dismisses loading in onFinish.
 */
package app.assessment.presenter

import android.app.Activity
import app.analytics.EventPoster
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import assessment.AssessQueContract
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.assessment.activity.AssessWebViewActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessQueBean
import com.quanevan.qingshuo.module.assessment.bean.ExaminationResult

class ExamPresenter : AssessQueContract.AssessQuePresenter() {

    private var mode: Int = 0
    /**
     * Used only by saveAnswer, which starts the result page from it; it stays null until
     * startAssess sets it.
     */
    private var activity: Activity? = null
    /**
     * Used only by loadQuestions; submitAnswer and saveAnswer send the orderId they are given
     * instead.
     */
    private var orderId = ""

    private var assessId = ""

    override fun loadQuestions() {
        val hashMap = HashMap<String, Any>()
        hashMap["orderId"] = orderId
        hashMap["appraisalId"] = assessId
        // mode 1 loads through retakeAppraisal and any other mode through getTopic, with the same parameters.
        val result = if (mode == 1) {
            ApiManager.getMediaService()
                .retakeAppraisal(
                    hashMap,
                    App.token,
                    App.headToken
                )
        } else {
            ApiManager.getMediaService()
                .getTopic(
                    hashMap,
                    App.token,
                    App.headToken
                )
        }
        result
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<AssessQueBean>() {
                override fun onSuccess(data: AssessQueBean, msg: String) {
                    view.showQuestion(data)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Records examQue under evaluationSubject with the stored assessId. On success it posts
     * exam_submit, shows a toast and closes the view without opening a result page.
     */
    override fun submitAnswer(orderId: String, examQue: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["appraisalId"] = assessId
        hashMap["orderId"] = orderId
        hashMap["evaluationSubject"] = examQue

        ApiManager.getMediaService()
            .recordAppraisal(
                hashMap, App.token, App.headToken
            )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    EventPoster.postTag("exam_submit")
                    view.showToast("保存成功！")
                    view.close()
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    override fun startAssess(
            assessId: String,
            orderId: String,
            mode: Int,
            activity: Activity,
    ) {
        this.assessId = assessId
        this.orderId = orderId
        this.mode = mode
        this.activity = activity
    }

    /**
     * Sends examQue as topicOptionsParam to generateAppraisalOrder and receives an
     * ExaminationResult whose url, id and appraisalName open the result page.
     */
    override fun saveAnswer(orderId: String, examQue: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["appraisalId"] = assessId
        hashMap["orderId"] = orderId
        hashMap["topicOptionsParam"] = examQue

        ApiManager.getMediaService().generateAppraisalOrder(
            hashMap, App.token, App.headToken
        )
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<ExaminationResult>() {
                override fun onSuccess(
                        data: ExaminationResult,
                        msg: String,
                ) {
                    view.showToast("提交成功！")
                    EventPoster.postTag("exam_submit")
                    // activity!! throws if startAssess never set the Activity; otherwise the
                    // result page opens, then view.close runs.
                    AssessWebViewActivity.start3(activity!!, data.url, data.id, assessId, data.appraisalName)
                    view.close()

                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
