/*
 * Saves a phone number for the signed-in user and reports the outcome through the caller's
 * Callback: true on success, and false on failure along with a toast of the server message.
 */
package com.quanevan.qingshuo.module.mine.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.mine.contract.ReceivePhoneContact
import com.quanevan.qingshuo.rx.AsyncCall

class ReceivePhonePresenter : ReceivePhoneContact.Presenter() {

 override fun setReceivePhone(phone: String, call: Callback<Boolean>) {
  // Without a signed-in user it returns before any request, so the callback is never invoked.
  if (App.user == null)
   return
  val map = HashMap<String, Any>()
  map["phone"] = phone
  HttpUtils.compat()
   .setBackPhone(map, App.token, App.headToken)
   .compose(AsyncCall())
   .compose(bindOnDestroy())
   .subscribe(object : HttpCallbackCompat<Any>() {
    override fun onSuccess(data: Any?, msg: String) {
     call.call(true)
    }

    override fun onFailure(throwable: Throwable, msg: String) {
     call.call(false)
     mView.showToast(msg)
     mView.dismissLoadingDialog()
    }

    override fun onFinish() {
     mView.dismissLoadingDialog()
    }
   })
 }

}
