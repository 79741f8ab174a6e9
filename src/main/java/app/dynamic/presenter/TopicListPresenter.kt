/*
 * Loads a paged topic list 20 items at a time. refreshTopics restarts from page 1 and first sets
 * the dynamic point-shown flag to false. loadNextPage continues from the current page. page is
 * raised only after a successful response, so both methods share one counter.
 */
package app.dynamic.presenter

import app.analytics.EventPoster
import app.dynamic.TopicContract
import app.message.UnreadPrefs
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.TopicBaseBean

class TopicListPresenter: TopicContract.BaseTopicPresenter() {

    /**
     * A failed load leaves page unchanged, so calling again asks for the same page.
     */
    override fun loadNextPage() {
        val params = HashMap<String, Any>()
        params["thisPage"]=page
        params["limit"]=20
        ApiManager.getVideoService().getTopicList(params, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<TopicBaseBean>() {
                    override fun onSuccess(data: TopicBaseBean, msg: String) {
                        page++
                        view.onLoadSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onLoadMoreFailed(throwable)
                    }

                    override fun onFinish() {
                    }

                })
    }

    override fun refreshTopics() {
        // 下拉刷新主动拉取服务器数据：同步上角红点状态
        UnreadPrefs.setDynamicPointShown(false)
        EventPoster.postTag("refresh_main_msg_indicator")

        // After a successful refresh page is 2, so the next loadNextPage fetches the second page.
        // The flag and tag above are sent even if this request fails.
        page = 1
        val params = HashMap<String, Any>()
        params["thisPage"]=page
        params["limit"]=20
        ApiManager.getVideoService().getTopicList(params, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<TopicBaseBean>() {
                    override fun onSuccess(data: TopicBaseBean, msg: String) {
                        page++
                        view.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onRefreshFailed(throwable)
                    }

                    override fun onFinish() {
                    }

                })
    }

}
