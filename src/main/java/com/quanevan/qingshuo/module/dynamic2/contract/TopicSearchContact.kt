/*
 * Declares the contract used by the topic search screen. The Presenter's recommendTopic answers
 * through loadRecommendTopic, and searchTopic answers through loadSearchTopic with a plain list of
 * TopicBean.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean

interface TopicSearchContact {

    interface View : Contract.IView {
        //加载推荐主题
        fun loadRecommendTopic(recommendTopic: List<TopicBean>)

        //加载搜索主题
        fun loadSearchTopic(searchTopic: List<TopicBean>)
    }


    abstract class Presenter : BasePresenter<TopicSearchContact.View>() {

        //推荐主题
        abstract fun recommendTopic()

        //搜索主题
        abstract fun searchTopic(content: String)
    }
}
