/*
 * Loads two short lists for one screen: the first 4 live records (type 1) and the first 3 pour
 * records (type 2). Each list goes to its own view method. Both requests ask for page 1 with
 * viewAll false, so no paging state is kept. A failure only shows the server message.
 */
package app.heart.presenter

import app.heart.contract.HeartListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean

class HeartPourRecordPresenter : HeartListContract.HeartListPresenter() {

    /**
     * Uses the same live-record endpoint as HeartLiveRecordPresenter but with a fixed first page,
     * limit 4 and viewAll false.
     */
    override fun loadList() {
        val params = HashMap<String, Any?>()
        params["thisPage"] = 1
        params["limit"] = 4
        params["type"] = 1
        params["viewAll"] = false
        ApiManager
            .getVideoService()
            .getHeartLiveRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(response: HeartLiveRecordBean, msg: String?) {
                    view.showLiveList(response.records)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showTip(msg)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Fetches pour records from their own endpoint, a list separate from loadList's live records.
     */
    override fun refreshList() {
        val params = HashMap<String, Any?>()
        params["thisPage"] = 1
        params["limit"] = 3
        params["type"] = 2
        params["viewAll"] = false
        ApiManager
            .getVideoService()
            .getHeartPourRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {
                override fun onSuccess(response: HeartPourRecordBean, msg: String?) {
                    view.showPourList(response.records)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showTip(msg)
                }

                override fun onFinish() {}
            })
    }
}
