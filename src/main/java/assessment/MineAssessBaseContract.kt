/*
 * Contract for a paged list of MineAssessBaseBean rows whose presenter loads a page by number and
 * submits an entry by id, type and a string parameter.
 */
package assessment

import app.ui.BasePagedPresenter
import com.quanevan.qingshuo.base.ListView
import com.quanevan.qingshuo.module.assessment.bean.MineAssessBaseBean

/**
 * 题目列表
 */
interface MineAssessBaseContract {
    abstract class MineAssessBasePresenter : BasePagedPresenter<MineAssessBaseView>() {
        abstract fun loadPage(page: Int)
        abstract fun submitMineAssess(para: String, id: String, type: String)
    }

    interface MineAssessBaseView : ListView<MineAssessBaseBean>
}
