/*
 * Fetches one mentor's journal pages and routes the records or the failure to the view. initData
 * requests whatever page currentPage holds without resetting it, while releaseData restarts from
 * page 1. Both advance the shared currentPage by one on each success, so repeated initData calls
 * walk forward through the pages. loadGrowthJournal only stores the mentor id, so it has to run
 * before either request.
 */
package app.mentor

import app.growth.contract.GrowthJournalContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.index.bean.JournalBean

/**
 * Loads growth-journal records ten at a time for one mentor, sending App.token and App.headToken
 * with each request.
 */
class JournalPresenter : GrowthJournalContract.GrowthJournalPresenter() {
    /**
     * Stays -1 until loadGrowthJournal sets it, so a request made earlier sends -1 as mentorId.
     */
    var mentorId:Long=-1

    override fun initData() {
        val map = HashMap<String, Any?>()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["mentorId"]=mentorId
        ApiManager.getVideoService().getMentorJournalList(map,App.token,App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<JournalBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: JournalBean, msg: String) {
                    currentPage++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    // Here failures go to onRefreshFailed after the tip, while releaseData reports
                    // through onLoadMoreFailed.
                    view.onRefreshFailed(throwable)
                }

            })
    }

    override fun releaseData() {
        currentPage = 1
        val map = HashMap<String, Any?>()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["mentorId"]=mentorId
        ApiManager.getVideoService().getMentorJournalList(map,App.token,App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<JournalBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: JournalBean, msg: String) {
                    // For example, releaseData resets currentPage to 1 and a success moves it to
                    // 2, so the next initData asks for page 2.
                    currentPage++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(throwable)
                }
            })
    }

    override fun loadGrowthJournal(mentorId: Long) {
        this.mentorId=mentorId
    }
}
