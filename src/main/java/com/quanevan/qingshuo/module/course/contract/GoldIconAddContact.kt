/*
 * Declares a presenter that adds value by amount and payment type, and a view told the paid price
 * on success.
 */
package com.quanevan.qingshuo.module.course.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract

interface GoldIconAddContact {

    abstract class Presenter : BasePresenter<View>() {
        abstract fun addValue(money: Double, payType: Int)
    }

    interface View : Contract.IView {
        fun onPaySuccess(price: Double)
    }
}
