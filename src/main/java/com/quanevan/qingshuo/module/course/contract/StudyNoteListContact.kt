/*
 * Declares a pull-to-refresh list of study notes. setBaseInfo gives the presenter the extra id and
 * type to load by. admireNote returns the updated note through a Callback rather than through the
 * list view.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem

interface StudyNoteListContact {

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun setBaseInfo(extraId: String, type: Int)
        abstract fun admireNote(noteId: String, status: Int, call: Callback<StudyNoteItem>)
    }

    interface View : IListView<StudyNoteItem> {
        fun replyNoteSuccess()
    }
}
