/*
 * Loads a mentor's journal list page by page, paging the same way as CustomerSayPresenter. It adds
 * mentorId to each request and passes App.token and App.headToken to getMentorJournalList.
 * pullToRefresh resets mIndex to 1, and both pulls ask for 10 records and advance mIndex only on
 * success. Records from the JournalBean response go to the view's refresh or load callbacks.
 */
package com.quanevan.qingshuo.module.consult.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.consult.contract.MentorJournalListContact
import com.quanevan.qingshuo.module.index.bean.JournalBean
import com.quanevan.qingshuo.rx.DelayCall

class MentorJournalListPresenterImpl : MentorJournalListContact.Presenter() {
    /**
     * Stays -1 until setMentorId is called, and that -1 is sent as mentorId if a pull runs first.
     */
    private var mentorId = -1L

    override fun setMentorId(mentorId: Long) {
        this.mentorId = mentorId
    }

    override fun pullToRefresh() {
        mIndex = 1

        val arrayMap = hashMapOf<String, Any>()
        arrayMap["thisPage"] = mIndex
        arrayMap["limit"] = 10
        arrayMap["mentorId"] = mentorId
        HttpUtils
                .compat()
                .getMentorJournalList(arrayMap, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<JournalBean>() {
                    override fun onSuccess(data: JournalBean, msg: String) {
                        // Having sent thisPage=1, a successful refresh leaves mIndex at 2, which
                        // is the page the next pullToLoad asks for.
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
        val arrayMap = hashMapOf<String, Any>()
        arrayMap["thisPage"] = mIndex
        arrayMap["limit"] = 10
        arrayMap["mentorId"] = mentorId
        HttpUtils
                .compat()
                .getMentorJournalList(arrayMap, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<JournalBean>() {
                    override fun onSuccess(data: JournalBean, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    // On failure mIndex is not advanced, so retrying pullToLoad re-requests the
                    // same page with the same mentorId.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        mView.onLoadFailure(throwable)
                    }

                    override fun onFinish() {
                    }

                })
    }
}
