/*
 * Sends an edited note to the course API with the user's authorization. The target is identified
 * by targetType and targetId. When the call succeeds the view is told editSuccess. Failures show
 * the server message as a toast, and onFinish hides the loading dialog in either case.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.contract.EditStudyRecordContact
import com.quanevan.qingshuo.rx.DelayCall

class EditStudyRecordPresenter : EditStudyRecordContact.Presenter() {

    override fun editNote(note: String, targetType: Int, targetId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["targetType"] = targetType
        hashMap["targetId"] = targetId
        hashMap["note"] = note
        HttpUtils.course().editStudyRecord(hashMap,App.user.authorization)
                .compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any?>() {

                    // msg is nullable here, unlike in the other callbacks, and it is not used;
                    // success depends only on this callback being reached.
                    override fun onSuccess(data: Any?, msg: String?) {
                        mView.editSuccess()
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
