/*
 * Contract for a paged evaluation list. The presenter extends BasePagedPresenter, and list rows
 * and single evaluations loaded by number share the AssessmentEvaBean type.
 */
package assessment

import app.ui.BasePagedPresenter
import app.ui.ResultCallback
import com.quanevan.qingshuo.base.ListView
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean

/**
 * 题目评论
 */
interface AssessEvaContract {
    abstract class AssessEvaPresenter : BasePagedPresenter<AssessEvaView>() {
        abstract fun loadAssessDetail(assessId: String)
        abstract fun loadEvaluation(assessId: String, number: Int, callback: ResultCallback<AssessmentEvaBean>)
    }

    interface AssessEvaView : ListView<AssessmentEvaBean>
}
