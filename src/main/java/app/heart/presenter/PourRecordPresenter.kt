/*
 * Presenter that pages through heart pour records and also loads coupon info for the view. Both
 * record requests ask for 10 records of type 2 with viewAll set, sending currentPage, which is
 * inherited from the base presenter and holds the page to request next. releaseData resets
 * currentPage to 1 before sending, and its results go to the load-more callbacks. initData sends
 * whatever page is current, and its results go to the refresh callbacks. Each successful record
 * request advances the counter.
 */
package app.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import app.heart.contract.CouponListContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainTransformer
import app.util.NetworkUtils2

class PourRecordPresenter : CouponListContract.CouponListPresenter() {

    /**
     * currentPage is not reset here. For example, after releaseData succeeds currentPage is 2, so
     * the next initData requests page 2 and leaves the counter at 3 on success.
     */
    override fun initData() {
        val params = HashMap<String, Any>()
        params["thisPage"] = currentPage
        params["limit"] = 10
        params["type"] = 2
        params["viewAll"] = true
        ApiManager.getVideoService()
            .getHeartPourRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {
                override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                    // The counter advances only on success, so after a failure the same page
                    // number is sent again.
                    currentPage++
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

    override fun releaseData() {
        // The reset happens before the parameters are built, so this request always asks for page
        // 1.
        currentPage = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = currentPage
        params["limit"] = 10
        params["type"] = 2
        params["viewAll"] = true
        ApiManager.getVideoService()
            .getHeartPourRecordList(params, App.token, App.headToken)
            .compose(IoMainTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {
                override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                    currentPage++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                    view.onLoadMoreFailed(throwable)
                }

                override fun onFinish() {
                }

            })
    }

    /**
     * 加载优惠券
     */
    override fun loadCoupons() {
        // A request is made only when NetworkUtils2 reports a network and the user is logged in.
        // Otherwise the method returns without calling the view, including dismissLoading.
        if (NetworkUtils2.isNetworkAvailable(view.context) && App.isLoggedIn()) {
            val params = HashMap<String, Any>()
            params["types"] = "1,3"//优惠券类型
            // Unlike the record requests, this call also passes App.deviceId.
            ApiManager.getVideoService()
                .getCouponInfoList(params, App.token, App.headToken, App.deviceId)
                .compose(IoMainTransformer())
                .compose(bindLifecycle())
                .subscribe(object : HttpCallbackCompat<List<CouponItem>>(view) {
                    // The list may be null and is passed to showCoupons unchanged.
                    override fun onSuccess(list: List<CouponItem>?, msg: String) {
                        view.showCoupons(list)
                    }

                    override fun onFinish() {
                        if (view != null) {
                            view.dismissLoading()
                        }
                    }
                })
        }
    }
}
