/*
 * Loads notice lists for the view in pages of 30. refresh starts again at page 1 and reports
 * through onRefreshSuccess; loadNextPage asks for the current page and reports through
 * onLoadMoreSuccess. Both send the type from setType, so setType belongs before the first refresh.
 * The page counter comes from the base class and moves on only after success, so a failed load
 * asks for the same page next time.
 */
package chat.adapter

import contract.PushListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.bean.PushCustomContentBean

class RecordPagePresenter : PushListContract.Presenter() {

    /**
     * Stays 0 until setType is called.
     */
    private var type: Int = 0

    override fun loadNextPage() {
        val map = HashMap<String, Any>()
        // page holds the next page to request; after a successful refresh it is 2.
        map["thisPage"] = page
        map["limit"] = 30
        map["type"] = type

        ApiManager.getVideoService().getNoticeList(map, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe(object : HttpCallbackCompat<List<PushCustomContentBean>>() {
                    override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                        // Advancing only on success keeps failed pages from being skipped.
                        page++
                        view.onLoadMoreSuccess(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onLoadMoreError(throwable)
                    }

                    // Left empty: only refresh dismisses the loading indicator.
                    override fun onFinish() {
                    }

                })
    }

    override fun refresh() {
        // Reset before the map is built so the request asks for page 1. On success it becomes 2,
        // so the next loadNextPage asks for page 2.
        page = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = page
        map["limit"] = 30
        map["type"] = type

        ApiManager.getVideoService().getNoticeList(map, App.token, App.headToken)
                .compose(IoMainSchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe(object : HttpCallbackCompat<List<PushCustomContentBean>>() {
                    override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                        page++
                        view.onRefreshSuccess(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showTip(msg)
                        view.onRefreshError(throwable)
                    }

                    override fun onFinish() {
                        // The loading indicator is dismissed here, not in onSuccess or onFailure.
                        view.dismissLoading()
                    }

                })
    }

    override fun setType(type: Int) {
        this.type = type
    }
}
