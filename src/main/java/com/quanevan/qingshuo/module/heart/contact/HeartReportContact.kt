/*
 * Contract for a report screen: the presenter submits content, a description and a target user id,
 * and the view exposes reportSuccess.
 */
package com.quanevan.qingshuo.module.heart.contact

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract

interface HeartReportContact {

    interface View : Contract.IView {

        fun reportSuccess()
    }


    abstract class Presenter : BasePresenter<View>() {

        abstract fun reportObject(content: String, desc: String, userId: String)
    }

}
