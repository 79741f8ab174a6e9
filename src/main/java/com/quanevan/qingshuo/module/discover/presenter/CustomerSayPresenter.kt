/*
 * Loads customer reviews ten per page for a pull-to-refresh list. A refresh resets the shared page
 * counter mIndex to 1 and requests that page, while a load requests whatever page mIndex holds
 * now. Each successful response advances mIndex by one, so pages go 1, 2, 3 while calls succeed.
 * Results go to the view's refresh or load callbacks, and failures show a toast and pass on the
 * throwable.
 */
package com.quanevan.qingshuo.module.discover.presenter

import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.discover.contract.CustomerSayContact
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase
import com.quanevan.qingshuo.rx.DelayCall

import java.util.HashMap

class CustomerSayPresenter : CustomerSayContact.Presenter() {
    override fun pullToRefresh() {
        mIndex = 1
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.compat().getCustomerSay(map)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        // Advancing here, after a success, makes the next load ask for the
                        // following page. After refreshing page 1, the next load requests page 2.
                        mIndex++
                        mView.onRefreshSuccess(data.getRecords())
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    override fun pullToLoad() {
        // Does not reset mIndex; it uses the value left by the last successful request.
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.compat().getCustomerSay(map)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<CustomerSayBase>() {
                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        // A failed load skips this increment, so the next load retries the same
                        // page. If page 3 fails, the next load asks for page 3 again.
                        mIndex++
                        mView.onLoadSuccess(data.getRecords())
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    // Nothing to do on finish; both outcomes are handled above.
                    override fun onFinish() {}
                })
    }
}
