/*
 * Pairs an empty View with a presenter whose single action asks whether the user is muted,
 * answering through a Boolean callback.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract

interface DynamicMessage {
    interface View : Contract.IView {

    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * 获取用户禁言
         */
        abstract fun userForbid(callBack: Callback<Boolean>)
    }
}
