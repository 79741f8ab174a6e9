/*
 * Pages through one mentor's growth journals ten at a time, using the same scheme as the
 * customer-review presenter. A refresh resets mIndex to 1, a load reuses it, and each success
 * increments it. The id set through setMentorId is sent as mentorId with every request. Records
 * from the JournalBean response go to the view's refresh or load callbacks, and failures show a
 * toast and pass on the throwable.
 */
package com.quanevan.qingshuo.module.discover.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.discover.contract.MentorJournalListContact
import com.quanevan.qingshuo.module.index.bean.JournalBean
import com.quanevan.qingshuo.rx.DelayCall

import java.util.HashMap

class MentorJournalListPresenterImpl : MentorJournalListContact.Presenter() {
    /**
     * Stays -1 until setMentorId runs, and a pull made before then sends -1 as mentorId, so
     * setMentorId belongs before the first refresh.
     */
    private var mentorId: Long = -1
    override fun setMentorId(extraMentorId: Long) {
        // Only stores the id; it takes effect on the next pull and does not refetch pages already
        // shown.
        mentorId = extraMentorId
    }

    override fun pullToRefresh() {
        mIndex = 1
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        map["mentorId"] = mentorId
        // Unlike the customer-say request, this one also passes App.token and App.headToken.
        HttpUtils.compat().getMentorJournalList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<JournalBean>() {
                    override fun onSuccess(data: JournalBean, msg: String) {
                        // Incremented only on success, so after page 1 loads the next pullToLoad
                        // asks for page 2.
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
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["thisPage"] = mIndex
        map["limit"] = 10
        // Read fresh on each call, so an id changed without a refresh applies to the next load
        // while mIndex keeps counting.
        map["mentorId"] = mentorId
        HttpUtils.compat().getMentorJournalList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<JournalBean>() {
                    override fun onSuccess(data: JournalBean, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data.getRecords())
                    }

                    // mIndex is left unchanged here, so the next load retries the page that
                    // failed.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {}
                })
    }
}
