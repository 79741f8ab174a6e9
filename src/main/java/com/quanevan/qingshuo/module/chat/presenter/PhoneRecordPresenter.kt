/*
 * Pages phone records for one user over an optional date range. setBaseTime stores the range, the
 * id and the fromOrder flag, and both requests read them. The id is sent as consultationId when
 * fromOrder is true and as mentorUserId otherwise. pullToRefresh restarts at page 1 with a limit
 * of 10 and also passes the total seconds to the view. pullToLoad continues from mIndex, which
 * every successful response advances.
 */
package com.quanevan.qingshuo.module.chat.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.http.exception.IErrorException
import com.quanevan.qingshuo.module.chat.bean.PhoneRecord
import com.quanevan.qingshuo.module.chat.contract.PhoneRecordContacts
import com.quanevan.qingshuo.rx.DelayCall

class PhoneRecordPresenter() : PhoneRecordContacts.Presenter() {

    private var fromOrder = false
    private var startTime = ""
    private var endTime = ""
    /**
     * Stays -1 until setBaseTime is called, and that value would be sent as-is.
     */
    private var userId = -1L

    override fun setBaseTime(start: String, end: String, user: Long, fromOrder: Boolean) {
        startTime = start
        endTime = end
        userId = user
        this.fromOrder = fromOrder
    }

    override fun pullToRefresh() {
        mIndex = 1

        val map = HashMap<String, Any>().apply {
            put("thisPage", mIndex)
            put("limit", 10)
            if (fromOrder) {
                put("consultationId", userId)
            } else {
                put("mentorUserId", userId)
            }
            // An empty string means no lower bound. A day value D becomes "D 00:00:00", so the
            // range starts at the beginning of the first day.
            if (startTime != "") {
                put("startTime", "$startTime 00:00:00")
            }

            // The end bound gets 23:59:59, so calls made on the last day are included.
            if (endTime != "") {
                put("endTime", "$endTime 23:59:59")
            }
        }
        HttpUtils.compat().getPhoneRecord(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PhoneRecord>() {
                override fun onSuccess(data: PhoneRecord, msg: String) {
                    mIndex++
                    mView.onRefreshSuccess(data.recordList)
                    // The total duration is refreshed only here. Loading further pages leaves it
                    // unchanged.
                    mView.setTotalSecond(data.totalSecond)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // An IErrorException with errorCode -1 is handled as a successful refresh with
                    // a null list, not as an error. Any other failure goes to onRefreshFailure.
                    if (throwable is IErrorException && throwable.errorCode == -1) {
                        mView.onRefreshSuccess(null)
                    } else {
                        mView.onRefreshFailure(throwable)
                    }
                }

                override fun onFinish() {
                }

            })
    }

    /**
     * This request sends no limit key, but it sends the same id key and date bounds as
     * pullToRefresh.
     */
    override fun pullToLoad() {
        val map = HashMap<String, Any>().apply {
            put("thisPage", mIndex)
            if (fromOrder) {
                put("consultationId", userId)
            } else {
                put("mentorUserId", userId)
            }
            if (startTime != "") {
                put("startTime", "$startTime 00:00:00")
            }

            if (endTime != "") {
                put("endTime", "$endTime 23:59:59")
            }
        }

        HttpUtils.compat().getPhoneRecord(map, App.token, App.headToken)
            .compose(DelayCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<PhoneRecord>() {
                override fun onSuccess(data: PhoneRecord, msg: String) {
                    mIndex++
                    mView.onLoadSuccess(data.recordList)
                }

                override fun onFinish() {
                }

                // Every load failure goes to onLoadFailure, including errorCode -1, which refresh
                // treats as an empty result.
                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.onLoadFailure(throwable)
                }

            })
    }
}
