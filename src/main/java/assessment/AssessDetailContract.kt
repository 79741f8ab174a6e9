/*
 * Declares the presenter and view pair for an assessment detail screen. The presenter loads,
 * refreshes and pages detail data and submits a rated evaluation, and the view receives the
 * detail, customer info and error or loading state. Comment text, score and single evaluations
 * come back through the ResultCallback the caller passes in, not through the view.
 */
package assessment

import app.ui.ResultCallback
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean
import com.quanevan.qingshuo.module.chat.bean.CustomerBean

/**
 * 测评详情
 */
interface AssessDetailContract {
    abstract class AssessDetailPresenter : BasePresenter<AssessDetailView>() {
        abstract fun loadAssessDetail()
        abstract fun loadEvaluationPage(page: Int, assessId: String)
        abstract fun loadComment(loadCallback: ResultCallback<String>)
        abstract fun loadEvaluation(assessId: String, number: Int, callback: ResultCallback<AssessmentEvaBean>)
        /**
         * The score is an Int, and the contract sets no range on it.
         */
        abstract fun submitEvaluation(assessId: String, score: Int, content: String, anonymous: Boolean)
        abstract fun loadScore(loadCallback: ResultCallback<Double>)
        abstract fun refreshDetail()
    }

    interface AssessDetailView : MvpContract.MvpView {
        fun showDetail(assessDetailBean: AssessDetailBean)
        fun showCustomer(customerBean: CustomerBean)
        fun dismissFullLoading()
        fun showError()
    }
}
