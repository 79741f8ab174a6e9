/*
 * Declares the contract for publishing a dynamic. The Presenter fetches a QCloudCredentialBean and
 * passes it to the View through setTencentSign. completeTopic submits a topic id, the text
 * content, an anonymity flag and a list of strings.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean

interface ReleaseDynamicContact {

    interface View : Contract.IView {
        fun setTencentSign(data: QCloudCredentialBean)
    }

    abstract class Presenter : BasePresenter<ReleaseDynamicContact.View>() {

        abstract fun getTencentSign()

        abstract fun completeTopic(topicId: Long, content: String, isAnonymity: Boolean, list: List<String>)

    }
}
