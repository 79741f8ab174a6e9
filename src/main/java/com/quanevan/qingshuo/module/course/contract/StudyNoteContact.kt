/*
 * Declares a presenter that sets a note's admire status and returns the updated StudyNoteItem
 * through the given Callback. The paired view is told when a reply succeeds.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem

interface StudyNoteContact {

    abstract class Presenter : BasePresenter<View>() {
        abstract fun admireNote(noteId: String, status: Int, call: Callback<StudyNoteItem>)
    }

    interface View : Contract.IView {
        fun replyNoteSuccess()
    }
}
