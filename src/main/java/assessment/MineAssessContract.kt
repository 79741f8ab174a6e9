/*
 * Contract for a paged list of AssessmentBean rows. Besides the rows, the view receives a type
 * list, imported here under the alias MineAssessTypeBean, and a count, and each load also carries
 * a refresh flag.
 */
package assessment

import app.ui.BasePagedPresenter
import com.quanevan.qingshuo.base.ListView
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.module.assessment.bean.AssessmentTypeBean as MineAssessTypeBean

/**
 * 我的测评
 */
interface MineAssessContract {
    abstract class MineAssessPresenter : BasePagedPresenter<MineAssessView>() {
        abstract fun loadMineAssess(page: Int, refresh: Boolean)
    }

    interface MineAssessView : ListView<AssessmentBean> {
        fun showAssessTypes(types: List<MineAssessTypeBean>)
        fun showCount(count: Int)
    }
}
