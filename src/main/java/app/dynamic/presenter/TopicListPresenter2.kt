/*
 * Supplies topics for a picker. loadTopics fetches recommended topics and searchTopics fetches the
 * topics matching the typed text, and each passes its list to its own view method. Nothing is kept
 * between calls.
 */
package app.dynamic.presenter

import app.dynamic.TopicListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.dynamic.bean.TopicBaseBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean

class TopicListPresenter2 : TopicListContract.Presenter() {
    override fun loadTopics() {
        val params = HashMap<String, Any>()
        // Sends an empty parameter map; the list goes to the view unchanged.
        ApiManager.getVideoService().getRecommendTopics(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<List<TopicBean>>(view) {
                override fun onSuccess(data: List<TopicBean>, msg: String) {
                    view.showRecommendTopics(data)
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

    /**
     * Always asks for page 1 with up to 100 items, so matches beyond the first 100 are never
     * fetched or shown.
     */
    override fun searchTopics(content: String) {
        val params = HashMap<String, Any>()
        params["topic"] = content
        params["thisPage"] = 1
        params["limit"] = 100

        ApiManager.getVideoService().findTopic(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<TopicBaseBean>(view) {
                override fun onSuccess(data: TopicBaseBean, msg: String) {
                    // Only the records of the page are passed on, empty or not; the other fields
                    // of the response are dropped.
                    val records: List<TopicBean> = data.records
                    view.showSearchResult(records)
                }

                override fun onError(e: Throwable) {
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }
}
