/*
 * Pages through the study notes of one subject and sends like-status changes and replies for
 * single notes. setBaseInfo must run first, because the stored extraId becomes the subjectId of
 * every list request. pullToRefresh and pullToLoad share mIndex at ten notes per page, and mIndex
 * advances only on success. admireNote returns the updated note through the caller's Callback,
 * while addCommented reports to the view.
 */
package com.quanevan.qingshuo.module.course.presenter

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.http.HttpCallbackCompat
import com.quanevan.qingshuo.http.HttpUtils
import com.quanevan.qingshuo.module.course.bean.StudyNoteBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.contract.StudyNoteListContact
import com.quanevan.qingshuo.rx.AsyncCall
import com.quanevan.qingshuo.rx.DelayCall

class StudyNoteListPresenter : StudyNoteListContact.Presenter() {
    /**
     * Subject id for the list requests. It is empty until setBaseInfo is called.
     */
    private var extraId = ""
    private var extraType = 0

    override fun setBaseInfo(extraId: String, extraType: Int) {
        this.extraId = extraId
        this.extraType = extraType
    }

    override fun pullToRefresh() {
        // Resets to page 1. After a good reply mIndex is 2, ready for the next pullToLoad.
        mIndex = 1
        val map = HashMap<String, Any>()
        map["subjectId"] = extraId
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.course().getStudyRecordList(map, App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                    override fun onSuccess(data: StudyNoteBean, msg: String) {
                        mIndex++
                        mView.onRefreshSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun pullToLoad() {
        val map = HashMap<String, Any>()
        map["subjectId"] = extraId
        // Continues from whatever page the last successful reply left.
        map["thisPage"] = mIndex
        map["limit"] = 10
        HttpUtils.course().getStudyRecordList(map, App.user.authorization).compose(DelayCall())
                .compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                    override fun onSuccess(data: StudyNoteBean, msg: String) {
                        mIndex++
                        mView.onLoadSuccess(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        mView.onRefreshFailure(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    /**
     * Sends noteId and status as given. The updated StudyNoteItem goes to call rather than to the
     * view, so the caller can update that single item. A failure only shows a toast.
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

                    }
                })
    }


    /**
     * Posts a reply to a note, running through AsyncCall instead of DelayCall. The callback is
     * built with mView.
     */
    fun addCommented(content: String, noteId: Long) {
        val map = HashMap<String, Any>()
        map["noteId"] = noteId
        map["content"] = content
        HttpUtils.course().replyCourseNote(map, App.user.authorization).compose(AsyncCall()).compose(bindOnDestroy())
                .subscribe(object : HttpCallbackCompat<Any>(mView) {
                    override fun onSuccess(data: Any?, msg: String) {
                        mView.replyNoteSuccess()
                    }

                    override fun onFinish() {
                        mView.dismissLoadingDialog()
                    }

                    // Errors are handled here rather than in onFailure. The loading dialog is
                    // closed and the exception's message is shown.
                    override fun onError(e: Throwable) {
                        mView.dismissLoadingDialog()
                        mView.showErrorToast(e.message)
                    }

                })
    }
}
