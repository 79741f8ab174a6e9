/*
 * Builds a request map holding the note text, the target type and the target id, and sends it with
 * the current user's token to the topic service's note endpoint. The result goes to the view:
 * success calls onSubmitSuccess, failure shows the error message as a tip, and the finish callback
 * dismisses the loading indicator.
 */
package app.course

import app.contract.NoteContract
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App

class CourseNotePresenter : NoteContract.Presenter() {
    override fun submitNote(note: String, targetType: Int, targetId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["targetType"] = targetType
        map["targetId"] = targetId
        map["note"] = note

        ApiManager.getTopicService().addNote(map, App.user.getToken())
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle()).subscribe(object : HttpCallbackCompat<Any?>() {
                override fun onSuccess(data: Any?, s: String?) {
                    view.onSubmitSuccess()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showTip(msg)
                }

                override fun onFinish() {
                    view.dismissLoading()
                }
            })
    }

}
