/*
 * Contract for an index screen with two separate loads: loadBanners feeds showBanners, and
 * loadIndexList feeds showIndexList. The contract sets no order between them.
 */
package assessment

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.MvpContract
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner

/**
 * 首页
 */
interface AssessIndexContract {
    abstract class AssessIndexPresenter : BasePresenter<AssessIndexView>() {
        abstract fun loadBanners()
        abstract fun loadIndexList()
    }

    interface AssessIndexView : MvpContract.MvpView {
        fun showBanners(heartIndexBanners: List<HeartIndexBanner>)
        fun showIndexList(assessmentIndexListBean: List<AssessmentIndexListBean>)
    }
}
