/*
 * Acts on a single study note: changes its like status or posts a reply to it. admireNote passes
 * the server's updated note back through the supplied Callback and closes the loading dialog when
 * the request finishes. addCommented tells the view through replyNoteSuccess. Both calls send
 * App.user.authorization and are bound to the view's lifetime through bindOnDestroy.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.contract.StudyNoteContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class StudyNotePresenter : StudyNoteContact.Presenter() {


    /**
     * Status is sent unchanged, so the caller chooses its value. The caller receives the updated
     * item through call.
     */
    override fun admireNote(noteId: String, status: Int, call: Callback<StudyNoteItem>) {
        val map = HashMap<String, Any>()
        map["status"] = status
        map["noteId"] = noteId
        HttpUtils.course().admireNote(map, App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<StudyNoteItem>() {
                    override fun onSuccess(data: StudyNoteItem, msg: String) {
                        call.call(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }
                })
    }


    fun addCommented(content: String, noteId: Long) {
        val map = HashMap<String, Any>()
        map["noteId"] = noteId
        map["content"] = content
        // Uses AsyncCall instead of DelayCall, and the callback is given mView.
        HttpUtils.course().replyCourseNote(map, App.user.authorization).compose(AsyncCall()).compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onSuccess(data: Any?, msg: String) {
                        mView.replyNoteSuccess()
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    // Errors are handled here instead of in onFailure. The dialog is closed and
                    // the exception's message is shown.
                    override fun onError(e: Throwable) {
                        mView.dismissLoadingDialog()
                        mView.showErrorToast(e.message)
                    }

                })
    }
}
