/*
 * The presenter takes an exchange code to redeem VIP, and the view adds nothing beyond
 * Contract.IView.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract

internal interface ExchangeCenterContact {
    interface View : Contract.IView

    abstract class Presenter: BasePresenter<View>(){
        /**
         * 兑换Vip
         */
        abstract fun exchangeVip(exchangeCode:String)
    }
}
