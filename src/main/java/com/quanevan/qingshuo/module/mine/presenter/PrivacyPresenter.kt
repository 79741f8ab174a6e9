/*
 * Loads and changes the signed-in user's visibility setting for the privacy screen. getPrivacy
 * reads the user's base info and turns its online field into a Boolean. setPrivacy sends the
 * chosen state, then refreshes the view and broadcasts it as the "user_privacy" event. Each
 * request hides the loading dialog in onFinish, whatever the outcome.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import com.quanevan.qingshuo.module.mine.contract.PrivacyContact
import com.quanevan.qingshuo.rx.AsyncCall

class PrivacyPresenter : PrivacyContact.Presenter() {

    override fun getPrivacy() {
        // With no signed-in user nothing is requested, so the view gets no loadPrivacy call.
        if (App.user == null) return

        val map = HashMap<String, Any?>()
        map["userId"] = App.user!!.id
        HttpUtils.compat().getUserInfoBase(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<UserInfoBean>() {
                override fun onSuccess(data: UserInfoBean, msg: String) {
                    // online 2 means shown, so 2 gives true and 1 or any other value gives false.
                    mView.loadPrivacy(data.online == 2)
                }

                override fun onFailure(throwable: Throwable, msg: String) {

                }

                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }
            })
    }

    override fun setPrivacy(showStatus: Boolean) {
        val map = HashMap<String, Any?>()
        // Encodes the flag the same way getPrivacy decodes it: true sends 2 and false sends 1.
        map["online"] = if (showStatus) 2 else 1
        HttpUtils.compat().setSelfPrivacy(map, App.token, App.headToken)
            .compose(AsyncCall())
            .compose(bindOnDestroy())
            .subscribe(object : HttpCallbackCompat<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    mView.showToast(if (showStatus) "已切换为在线状态" else "已切换为隐身状态")
                    mView.loadPrivacy(showStatus)
                    EventHelper.post("user_privacy", showStatus)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    mView.showErrorToast(msg)
                }

                override fun onFinish() {
                    mView.dismissLoadingDialog()
                }
            })
    }
}
