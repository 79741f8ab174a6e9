/*
 * Contract for a questionnaire screen: loaded questions reach the view through showQuestion, and
 * answers are saved or submitted by assessment id. Of these methods, only startAssess also takes
 * an Activity, plus a contact string and a step number.
 */
package assessment

import android.app.Activity
import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.assessment.bean.AssessQueBean

/**
 * 完善信息问卷收集
 */
interface AssessQueContract {
    abstract class AssessQuePresenter : BasePresenter<AssessQueView>() {
        abstract fun loadQuestions()
        abstract fun submitAnswer(answer: String, assessId: String)
        abstract fun startAssess(assessId: String, contact: String, step: Int, activity: Activity)
        abstract fun saveAnswer(answer: String, assessId: String)
    }

    interface AssessQueView : MvpContract.MvpView {
        fun showQuestion(assessQueBean: AssessQueBean)
    }
}
