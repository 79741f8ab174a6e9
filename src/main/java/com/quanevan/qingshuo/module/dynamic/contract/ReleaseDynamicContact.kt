/*
 * Defines publishing a dynamic: the presenter fetches a Tencent Cloud credential and hands it to
 * the View through setTencentSign, and completeTopic submits the topic id, text, anonymity flag
 * and a string list.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean

interface ReleaseDynamicContact {

    interface View : Contract.IView {

        /** 设置腾讯云签名 */
        fun setTencentSign(data: QCloudCredentialBean)
    }

    abstract class Presenter : BasePresenter<ReleaseDynamicContact.View>() {

        abstract fun getTencentSign()

        /**
         * 完成发布
         */
        abstract fun completeTopic(topicId: Long,content: String, isAnonymity: Boolean, list: MutableList<String>)

    }
}
