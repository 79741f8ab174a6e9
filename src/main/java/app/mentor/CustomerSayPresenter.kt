/*
 * Requests customer-say records ten per page, filtered by a status value, and passes each page's
 * records to the view. Both request methods build the same query map from currentPage, a limit of
 * 10 and status. Each call runs through IoMainSchedulerTransformer and is tied to the lifecycle
 * with bindLifecycle. loadCustomerSay only stores the status, so it must run before a request for
 * that status to be sent. Each success advances the shared currentPage by one.
 */
package app.mentor

import app.growth.contract.CustomerSayContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase

class CustomerSayPresenter : CustomerSayContract.CustomerSayPresenter() {
    /**
     * Defaults to 1 and is sent as "status" on every request until loadCustomerSay replaces it.
     */
    var status=1

    override fun initData() {
        val map = HashMap<String, Any?>()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["status"]=status
        ApiManager.getVideoService().getCustomerSay(map)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                override fun onFinish() {
                }
                override fun onSuccess(data: CustomerSayBase, msg: String) {
                    currentPage++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadDataFailed(throwable)
                }
            })
    }

    override fun releaseData() {
        // Resets paging, so this request always asks for page 1. On success currentPage becomes 2.
        currentPage = 1
        val map = HashMap<String, Any?>()
        map["thisPage"] = currentPage
        map["limit"] = 10
        map["status"]=status
        ApiManager.getVideoService().getCustomerSay(map)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: CustomerSayBase, msg: String) {
                    currentPage++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(throwable)
                }
            })
    }

    override fun loadCustomerSay(status: Int) {
        this.status=status
    }
}
