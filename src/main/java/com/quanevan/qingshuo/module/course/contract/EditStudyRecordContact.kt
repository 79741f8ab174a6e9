/*
 * Declares a presenter that submits an edited note for a target given by type and id, and a view
 * told on success.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract

interface EditStudyRecordContact {

    abstract class Presenter : BasePresenter<View>() {
        abstract fun editNote(note: String,targetType: Int, targetId: String)
    }

    interface View : Contract.IView {
        fun editSuccess()
    }
}
