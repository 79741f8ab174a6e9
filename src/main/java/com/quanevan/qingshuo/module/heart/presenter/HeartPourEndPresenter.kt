/*
 * Fetches two short previews for the end screen: the first page of up to 3 pour records (type 2)
 * and up to 4 live records (type 1). Both requests set viewAll to false. The two requests are
 * independent, and each result goes to its own view method. A failure only shows a toast, so the
 * matching section simply gets no load call.
 */
package com.quanevan.qingshuo.module.heart.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean
import com.quanevan.qingshuo.module.heart.contact.HeartPourEndContact
import com.quanevan.qingshuo.rx.DelayCall

class HeartPourEndPresenter : HeartPourEndContact.Presenter() {
    override fun getIndexPour() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // The page is fixed at 1 with no counter, so repeated calls fetch the same preview again
        // instead of paging.
        params["thisPage"] = 1
        params["limit"] = 3
        params["type"] = 2
        params["viewAll"] = false
        HttpUtils.compat()
            .heartPourList(params, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartPourRecordBean>() {
                override fun onSuccess(data: HeartPourRecordBean, msg: String) {
                    mView.loadIndexPour(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                override fun onFinish() {

                }

            })
    }

    override fun getIndexLive() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["thisPage"] = 1
        // The live preview asks for 4 items against 3 for pours. It calls the same heartLiveList
        // endpoint as the paged list, but with viewAll false.
        params["limit"] = 4
        params["type"] = 1
        params["viewAll"] = false
        HttpUtils.compat()
            .heartLiveList(params, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<HeartLiveRecordBean>() {
                override fun onSuccess(data: HeartLiveRecordBean, msg: String) {
                    mView.loadIndexLive(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                override fun onFinish() {

                }

            })
    }
}
