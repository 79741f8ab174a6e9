/*
 * Defines topic search: recommendTopic results arrive through loadRecommendTopic and searchTopic
 * results through loadSearchTopic, each its own View callback taking a list of TopicBean.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean

interface TopicSearchContact {

    interface View : Contract.IView {

        /**
         * 加载推荐话题
         */
        fun loadRecommendTopic(recommendTopic: List<TopicBean>)

        /**
         * 加载搜索的话题
         */
        fun loadSearchTopic(searchTopic: List<TopicBean>)

    }

    abstract class Presenter : BasePresenter<TopicSearchContact.View>() {

        /**
         * 发送推荐话题请求
         */
        abstract fun recommendTopic()

        /**
         * Takes the query text and returns nothing; results reach the View only through
         * loadSearchTopic.
         */
        abstract fun searchTopic(content: String)
    }
}
