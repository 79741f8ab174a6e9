/*
 * Runs a paged list of records for a view, plus a one-off coupon lookup. pullToRefresh and
 * pullToLoad send the same query and share the page counter mIndex. Refresh restarts the counter
 * at 1, and each successful response advances it, so later loads continue from the next page.
 * Results and error messages go back to mView through its callbacks.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean
import com.quanevan.qingshuo.module.heart.contact.HeartPourListContact
import com.quanevan.qingshuo.module.pour.bean.CouponItem
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall
import com.quanevan.qingshuo.utils.PhoneUtils

class HeartPourListPresenter : HeartPourListContact.Presenter() {

    /**
     * Returns without any request or view callback when the user is not logged in or the device is
     * detected as an emulator.
     */
    override fun getCouponInfo() {
        if (!App.isLoggedIn()) {
            return
        }
        if (PhoneUtils.isEmulator(mView.context)) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        // Both coupon types go in one comma-separated string.
        map["types"] = "1,3"
        HttpUtils.compat()
            .getIndexCouponInfo(map, App.token, App.headToken, App.deviceId)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<List<CouponItem>>(mView) {
                // Dismisses the loading dialog, guarded against a null view.
                override fun onFinish() {
                    if (mView != null) {
                        mView.dismissLoadingDialog()
                    }
                }

                override fun onSuccess(data: List<CouponItem>?, msg: String) {
                    mView.loadCouponInfo(data)
                }
            })
    }

    override fun pullToRefresh() {
        // Reset before the request, so a failed refresh still leaves the counter at 1.
        mIndex = 1
        val map = mutableMapOf<String, Any?>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["type"] = 2
        map["viewAll"] = true
        HttpUtils.compat().heartPourList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {

                override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                    // Advances only on success: after page 1 loads, the counter is 2, so the next
                    // pullToLoad asks for page 2.
                    mIndex++
                    mView.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onRefreshFailure(throwable)
                }

                override fun onFinish() { }
            })
    }

    override fun pullToLoad() {
        val map = mutableMapOf<String, Any?>()
        // Read without change, so a failed load keeps the counter and a retry asks for the same
        // page; a successful load of page 2 moves it to 3.
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["type"] = 2
        map["viewAll"] = true
        HttpUtils.compat().heartPourList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {

                override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                    mIndex++
                    mView.onLoadSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onLoadFailure(throwable)
                }

                override fun onFinish() { }
            })
    }


}
