/*
 * Sends profile edits, photo changes and a credential request for the user-info screen. Each is a
 * single call through AsyncCall, bound to the destroy lifecycle. modifyUserInfo turns the form
 * values into the server's field names and codes. On success it posts events so other screens
 * reload user data, then closes the view. modifyPhoto and getTencentSign act only on success, and
 * their failures pass without a toast.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.event.EventHelper
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.mine.contract.EditUserInfoContact
import com.quanevan.qingshuo.rx.AsyncCall

import java.util.HashMap

internal class EditUserInfoPresenter : EditUserInfoContact.Presenter() {
    override fun modifyUserInfo(name: String, sex: String, height: String, location: String, emotion: String, head: String) {
        val params = HashMap<String, Any?>()
        params["photoUrl"] = head
        params["nickname"] = name
        // Any value other than "男", including an empty one, is sent as 2.
        params["gender"] = if (sex == "男") 1 else 2
        params["height"] = height
        params["mobileRegion"] = location
        // Relationship label to the server's status code; unknown labels count as undisclosed
        var emotionIndex = 0
        when (emotion) {
            "单身" -> {
                emotionIndex = 1
            }
            "热恋" -> {
                emotionIndex = 2
            }
            "求交往" -> {
                emotionIndex = 3
            }
            "离异" -> {
                emotionIndex = 4
            }
            "已婚" -> {
                emotionIndex = 5
            }
            "保密" -> {
                // Gives the same value as the default; the known label is simply listed
                // explicitly.
                emotionIndex = 0
            }
        }
        params["relationshipStatus"] = emotionIndex
        HttpUtils.compat().editUserData(params, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object  : HttpCallbackCompat<Any>() {
                    override fun onSuccess(data: Any?, msg: String) {
                        // "request_user_data" is posted before the toast and "modify_data_success"
                        // after it. close runs last.
                        EventHelper.postByTag("request_user_data")
                        mView.showToast("修改成功")
                        EventHelper.postByTag("modify_data_success")
                        mView.close()
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        // Only this call dismisses the loading dialog; modifyPhoto and
                        // getTencentSign never dismiss one.
                        mView.dismissLoadingDialog()
                    }
                })
    }

    override fun modifyPhoto(photoList: String) {
        val params = HashMap<String, Any>()
        // photoList is sent as one string under "photos", in whatever format the caller built.
        params["photos"] = photoList
        HttpUtils.compat().updateUserPhoto(params, App.token, App.headToken)
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(){
                    override fun onSuccess(data: Any?, msg: String) {
                        mView.showToast("照片操作成功!")
                        EventHelper.postByTag("modify_data_success")
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                    }

                    override fun onFinish() {
                    }
                })
    }

    fun getTencentSign() {
        HttpUtils.compat().getTencentSign("")
                .compose(AsyncCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<QCloudCredentialBean>(){
                    override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                        // The view receives the credentials only on success. Nothing reaches it on
                        // failure.
                        mView.setTencentSign(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                    }

                    override fun onFinish() {
                    }
                })
    }

}
