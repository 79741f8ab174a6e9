package app.heart.presenter

import app.heart.contract.LiveListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean

/**
 * Pages through live records 10 at a time. currentPage is the next page to ask for.
 */
class HeartLiveRecordPresenter : LiveListContract.LiveListPresenter() {

    /**
     * Loads page currentPage and reports it as a refresh. On success currentPage moves forward, so the
     * next call gets the following page.
     */
    override fun initData() {
        val params = HashMap<String, Any?>()
        params["thisPage"] = currentPage
        params["limit"] = 10
        params["type"] = 1
        params["viewAll"] = true
        ApiManager
            .getVideoService()
            .getHeartLiveRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(response: HeartLiveRecordBean, msg: String?) {
                    currentPage++
                    view.onRefreshSuccess(response.records)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showTip(msg)
                    view.onRefreshFailed(throwable)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Goes back to page 1 and loads it, reporting it as load-more. After success currentPage is 2.
     */
    override fun releaseData() {
        currentPage = 1
        val params = HashMap<String, Any?>()
        params["thisPage"] = currentPage
        params["limit"] = 10
        params["type"] = 1
        params["viewAll"] = true
        ApiManager
            .getVideoService()
            .getHeartLiveRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(response: HeartLiveRecordBean, msg: String?) {
                    currentPage++
                    view.onLoadMoreSuccess(response.records)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {}
            })
    }
}
