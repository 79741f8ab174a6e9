/*
 * The presenter reads privacy settings through getPrivacy and changes them through setPrivacy. The
 * view gets a boolean online status both when the settings load and after a change succeeds.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract

interface PrivacyContact {
    interface View : Contract.IView{
        /**
         * 加载隐私设置数据
         */
        fun loadPrivacy(onLineStatus: Boolean)
        /**
         * 修改隐私设置成功
         */
        fun modifyPrivacy(onLineStatus: Boolean)
    }

    abstract class Presenter: BasePresenter<View>(){
        /**
         * 获取隐私设置
         */
        abstract fun getPrivacy()

        abstract fun setPrivacy(showStatus: Boolean)
    }
}
