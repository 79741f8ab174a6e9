/*
 * Loads customer reviews page by page for the CustomerSayContact view. pullToRefresh resets mIndex
 * to 1 and fetches that page, while pullToLoad fetches whatever page mIndex currently names. Both
 * ask for 10 records and advance mIndex only on success. Results go to the view's refresh or load
 * success callbacks. Failures show an error toast and then go to the matching failure callback.
 */
package com.quanevan.qingshuo.module.consult.presenter

import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.consult.contract.CustomerSayContact
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase
import com.quanevan.qingshuo.rx.DelayCall

class CustomerSayPresenter : CustomerSayContact.Presenter() {
    override fun pullToRefresh() {
        mIndex = 1
        val map = hashMapOf<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils
                .compat()
                .getCustomerSay(map)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        // Trace: refresh sends thisPage=1 and, on success, sets mIndex to 2, so
                        // the next pullToLoad requests page 2, then page 3.
                        mIndex++
                        mView.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {
                    }
                })
    }

    override fun pullToLoad() {
        val map = hashMapOf<String, Any>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils
                .compat()
                .getCustomerSay(map)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    // A failed load leaves mIndex unchanged, so the next pullToLoad requests the
                    // same page again.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {
                    }
                })
    }
}
