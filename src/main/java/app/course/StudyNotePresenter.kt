/*
 * Lists the notes of one subject page by page, changes a note's status and posts replies, all
 * through the topic service and bound to the presenter's lifecycle. Callers should set the subject
 * with updateSubject before refresh, because subjectId starts empty and is read when each list
 * request is built. Paging follows the shared counter: refresh sets page to 1 and every success
 * advances it. Status updates go through the nested StudyNoteCallback, which holds the presenter
 * to reach its view.
 */
package app.course

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.course.bean.StudyNoteBean
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem
import com.quanevan.qingshuo.module.course.contract.StudyNoteContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import app.network.transform.IoMainTransformer
import app.ui.ResultCallback

class StudyNotePresenter : StudyNoteContract.Presenter() {

    /**
     * Only stored by updateSubject; no request in this class reads it.
     */
    var subjectType: Int = 0

    var subjectId: String = ""

    override fun loadMore() {
        val map = HashMap<String, Any>()
        // Read at call time, so the list follows the last updateSubject.
        map["subjectId"] = subjectId
        map["thisPage"] = page
        map["limit"] = 10
        ApiManager.getTopicService().listNote(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                override fun onSuccess(data: StudyNoteBean, msg: String) {
                    page++
                    view.onLoadMoreSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // Load-more failures go to onLoadFailed and refresh failures to
                    // onRefreshFailed, so the view can tell them apart.
                    view.onLoadFailed(throwable)
                }

                override fun onFinish() {
                }
            })
    }

    override fun refresh() {
        // After a successful refresh page is 2, so the next loadMore requests the second page of
        // 10 notes.
        page = 1
        val map = HashMap<String, Any>()
        map["subjectId"] = subjectId
        map["thisPage"] = page
        map["limit"] = 10
        ApiManager.getTopicService().listNote(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<StudyNoteBean>() {
                override fun onSuccess(data: StudyNoteBean, msg: String) {
                    page++
                    view.onRefreshSuccess(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.onRefreshFailed(throwable)
                }

                override fun onFinish() {
                }
            })

    }

    override fun updateNoteStatus(
        noteId: String,
        status: Int,
        call: ResultCallback<StudyNoteItem>
    ) {
        val map = HashMap<String, Any>()
        map["status"] = status
        map["noteId"] = noteId
        ApiManager.getTopicService().admireNote(map, App.user.authorization)
            .compose(IoMainSchedulerTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(StudyNoteCallback(call, this))
    }

    /**
     * A named class rather than an anonymous object; it reaches the view through the presenter it
     * is given, and its onFinish leaves loading as it is.
     */
    class StudyNoteCallback(private val call: ResultCallback<StudyNoteItem>,private val presenter: StudyNotePresenter) : HttpCallbackCompat<StudyNoteItem>() {

        override fun onSuccess(data: StudyNoteItem, msg: String) {
            call.onResult(data)
        }
        override fun onFailure(throwable: Throwable, msg: String) {
            presenter.view.showTip(msg)
        }

        override fun onFinish() {
        }
    }

    override fun updateSubject(id: String, type: Int) {
        // Stores both values without sending a request; the list updates on the next refresh or
        // loadMore.
        subjectId = id
        subjectType = type
    }


    fun addComment(content: String, noteId: Long) {
        val map = HashMap<String, Any>()
        map["noteId"] = noteId
        map["content"] = content
        ApiManager.getTopicService().replyNote(map, App.user.authorization)
            .compose(IoMainTransformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : HttpCallbackCompat<Any>(view) {
                // Replies handle errors in onError rather than onFailure, hiding loading and
                // showing the exception message.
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
