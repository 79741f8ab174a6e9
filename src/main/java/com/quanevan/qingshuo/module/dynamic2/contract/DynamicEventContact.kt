/*
 * Holds shared string constants that name the dynamic feed sections: new, follow, hot, mine, Q&A
 * and topic.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

class DynamicEventContact {
    /**
     * Because these sit in a companion object as compile-time constants, callers use them as
     * DynamicEventContact.DYNAMIC_NEW without creating an instance.
     */
    companion object {
        //新版动态标题
        const val DYNAMIC_NEW = "dynamic_new"
        //关注动态标题
        const val DYNAMIC_FOLLOW = "dynamic_follow"
        //热门动态标题
        const val DYNAMIC_HOT = "dynamic_hot"
        //我的动态标题
        const val DYNAMIC_MINE = "dynamic_mine"
        //动态QA标题
        const val DYNAMIC_QA = "dynamic_qa"
        //主题标题
        const val DYNAMIC_TOPIC = "dynamic_topic"
    }

}
