/*
 * Sends two note actions through the topic service: a status change with admireNote and a reply
 * with replyNote. The status result goes to the caller's ResultCallback rather than to the view,
 * while a reply only tells the view that it succeeded.
 */
package app.course

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.contract.NoteStatusContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback

class NoteStatusPresenter : NoteStatusContract.Presenter() {

    /**
     * Errors surface as the server message in a tip; the callback is called only with data from a
     * successful response.
     */
    override fun updateNoteStatus(noteId: String, status: Int, call: ResultCallback<StudyNoteItem>) {
        val map = HashMap<String, Any>()
        map["status"] = status
        map["noteId"] = noteId
        ApiManager.getTopicService().admireNote(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<StudyNoteItem>() {
                override fun onSuccess(data: StudyNoteItem, msg: String) {
                    call.onResult(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }


    /**
     * noteId is a Long here, whereas updateNoteStatus takes it as a String; both go into the map
     * unchanged.
     */
    fun addComment(content: String, noteId: Long) {
        val map = HashMap<String, Any>()
        map["noteId"] = noteId
        map["content"] = content
        ApiManager.getTopicService().replyNote(map, App.user.authorization)
            .compose(IoMainTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                // This callback handles errors in onError rather than onFailure, hiding loading
                // and showing the exception message there.
                override fun onError(e: Throwable) {
                    view.dismissLoading()
                    view.showTip(e.message)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }

                override fun onSuccess(result: Any?, msg: String) {
                    view.onReplySuccess()
                }
            })
    }

}
