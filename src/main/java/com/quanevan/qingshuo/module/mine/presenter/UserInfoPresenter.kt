/*
 * Drives the profile screen: it loads the current user's info once and pages through records from
 * dynamicQAList, filtered by the label and isMentor values stored by setLabel. It can also switch
 * the warning flag on one record or delete a record by id. Every request carries App.token and
 * App.headToken, is composed with bindOnDestroy, and reports back through mView. setLabel should
 * run before pullToRefresh or pullToLoad, since both read label and isMentor. pullToRefresh resets
 * the page counter mIndex, and pullToLoad then advances it.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.helper.UserBehaviorHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import com.quanevan.qingshuo.module.mine.contract.UserInfoContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

internal class UserInfoPresenter : UserInfoContact.Presenter() {
    /**
     * Label filter sent with each list request; it stays -1 until setLabel assigns one.
     */
    private var label = -1
    /**
     * 是否是导师记录
     */
    private var isMentor = false
    /**
     * Next page number to request, counted from 1. pullToRefresh resets it, and only a successful
     * response raises it, so a failed pullToLoad asks for the same page again.
     */
    private var mIndex = 1

    override fun setLabel(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    override fun getUserInfo() {
        // The request map stays empty; the user is identified only by the two tokens passed with
        // it.
        val map = mutableMapOf<String, Any>()
        HttpUtils.compat().getUserInfo(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<UserInfoBean>() {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: UserInfoBean, msg: String) {
                        mView.loadUserInfo(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }
                })
    }

    override fun pullToRefresh() {
        // Clears the stored dot flag and posts the refresh_main_msg_indicator event before the
        // list reloads.
        UserBehaviorHelper.setDynamicPointShow(false)
        EventHelper.postByTag("refresh_main_msg_indicator")

        // Starts over from page 1 with 10 items per page. After a success mIndex becomes 2, so the
        // next pullToLoad requests thisPage 2.
        mIndex = 1
        val map = mutableMapOf<String, Any>(Pair("thisPage", mIndex), Pair("limit", 10))
        map["label"] = label
        map["isMentor"] = isMentor
        HttpUtils.compat().dynamicQAList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        mIndex++
                        mView.onPullToRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                    }
                })
    }

    override fun pullToLoad() {
        // Uses the current mIndex without resetting it: if the last success left it at 3, this
        // asks for page 3, and a success moves it to 4.
        val map = mutableMapOf<String, Any>(Pair("thisPage", mIndex), Pair("limit", 10))
        map["label"] = label
        map["isMentor"] = isMentor
        HttpUtils.compat().dynamicQAList(map, App.token, App.headToken)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        mIndex++
                        mView.onPullToLoadSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                        // Unlike pullToRefresh, a failure here also calls onPullToLoadFailure on
                        // the view.
                        mView.onPullToLoadFailure()
                    }

                    override fun onFinish() {
                    }
                })
    }

    /**
     * warm is the record's current state. true sends unWarningDynamic and passes false to
     * callBack; false sends warningDynamic and passes true. Either way the callback receives the
     * new state, and only after the request succeeds.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val map = mutableMapOf<String, Any>(Pair("dynamicId", dynamicId))
        if (warm) {
            HttpUtils.compat().unWarningDynamic(map, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
                        override fun onFinish() {
                            mView.dismissLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callBack.call(false)
                        }

                        override fun onError(e: Throwable) {
                            mView.showErrorToast(e.message)
                        }
                    })
        } else {
            HttpUtils.compat().warningDynamic(map, App.token, App.headToken)
                    .compose(AsyncCall())
                    .compose(bindOnDestroy())
                    .subscribe(object : HttpCallbackCompat<Any>(mView) {
                        override fun onFinish() {
                            mView.dismissLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callBack.call(true)
                        }

                        override fun onError(e: Throwable) {
                            mView.showErrorToast(e.message)
                        }
                    })
        }
    }


    /**
     * Deletes one record by dynamicId. On success callBack receives false; on error the exception
     * message is shown as a toast.
     */
    fun delDynamic(dynamicId: Long, callBack: Callback<Boolean>) {
        val map = mutableMapOf<String, Any>(Pair("dynamicId", dynamicId))
        HttpUtils.compat().dynamicDel(map, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(false)
                    }

                    override fun onError(e: Throwable) {
                        mView.showErrorToast(e.message)
                    }
                })
    }


}
