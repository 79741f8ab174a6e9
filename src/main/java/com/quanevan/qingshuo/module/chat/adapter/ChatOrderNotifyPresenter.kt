/*
 * Loads pages of notification entries of one type into a pulled list view, 30 per page. setType
 * should be called first, because both requests send the stored type. pullToRefresh resets mIndex
 * to 1, while pullToLoad sends the current mIndex, and every successful response advances it, so
 * pages are fetched in order. Each request passes through DelayCall and bindOnDestroy before
 * subscribing. Results and failures go to mView as refresh or load callbacks, and only the refresh
 * path dismisses the loading dialog.
 */
package com.quanevan.qingshuo.module.chat.adapter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.bean.PushCustomContentBean
import com.quanevan.qingshuo.module.chat.contract.ChatOrderNotifyContact
import com.quanevan.qingshuo.rx.DelayCall

class ChatOrderNotifyPresenter() : ChatOrderNotifyContact.Presenter() {

    /**
     * Stays 0 until setType is called, and is sent as the type parameter on both refresh and load.
     */
    private var type = 0

    override fun setType(type: Int) {
        this.type = type
    }

    override fun pullToRefresh() {
        mIndex = 1

        val map = HashMap<String, Any>().apply {
            put("thisPage", mIndex)
            put("limit", 30)
            put("type", type)
        }

        HttpUtils.compat().notifyList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<List<PushCustomContentBean>>() {
                override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                    // mIndex advances only on success, so a failed load asks for the same page
                    // again. After a refresh it is 2, so the next load requests page 2.
                    mIndex++
                    mView.onRefreshSuccess(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onRefreshFailure(throwable)
                }

                // The refresh path ends by closing the loading dialog whether it succeeded or
                // failed.
                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }

            })
    }

    override fun pullToLoad() {
        val map = HashMap<String, Any>().apply {
            put("thisPage", mIndex)
            put("limit", 30)
            put("type", type)
        }

        HttpUtils.compat().notifyList(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<List<PushCustomContentBean>>() {
                override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                    mIndex++
                    mView.onLoadSuccess(data)
                }

                // The load path leaves the loading dialog untouched.
                override fun onFinish() {
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                    mView.onLoadFailure(throwable)
                }

            })
    }

}
