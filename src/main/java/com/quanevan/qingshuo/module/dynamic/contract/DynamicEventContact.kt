/*
 * Keeps string keys in a companion object, each naming one dynamic list: new, hot, Q&A, followed,
 * the user's own, and topics.
 */
package com.quanevan.qingshuo.module.dynamic.contract

class DynamicEventContact{
    companion object {
        //最新的动态
        const val DYNAMIC_NEW = "dynamic_new"
        //热门的动态
        const val DYNAMIC_HOT = "dynamic_hot"
        //问答的动态
        const val DYNAMIC_QA = "dynamic_qa"
        //关注的动态
        const val DYNAMIC_FOLLOW = "dynamic_follow"
        //刷新我的的动态
        const val DYNAMIC_MINE = "dynamic_mine"
        //刷新话题列表
        const val DYNAMIC_TOPIC = "dynamic_topic"

    }
}
