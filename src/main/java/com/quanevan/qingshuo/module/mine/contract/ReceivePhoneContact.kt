/*
 * The presenter sets the phone number for incoming-call notices and reports the result through the
 * passed Boolean Callback; the view adds nothing to Contract.IView.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract

interface ReceivePhoneContact {
    interface View : Contract.IView

    abstract class Presenter : BasePresenter<View>() {
        /**
         * 设置来电通知手机号
         */
        abstract fun setReceivePhone(phone: String, call: Callback<Boolean>)
    }
}
