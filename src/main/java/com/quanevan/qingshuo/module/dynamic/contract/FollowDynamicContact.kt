/*
 * Defines the followed-dynamics list. Next to the paged DynamicItemBean list, the presenter
 * requests recommended mentors, and the View receives them through loadRecommendMentorList.
 * Follow, unfollow and warm toggling answer through callbacks instead of the View.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean

interface FollowDynamicContact {

    interface View : IListView<DynamicItemBean> {

        /**
         * 加载推荐关注名单
         */
        fun loadRecommendMentorList(mentorList: List<RecommendMentorBean>)

    }

    abstract class Presenter : BasePullPresenter<FollowDynamicContact.View>() {

        /**
         * 发送推荐关注名单请求
         */
        abstract fun recommendMentorList()

        /**
         * 关注导师
         */
        abstract fun followMentor(qingshuoNos: String,callback: Callback<String>)

        /**
         * 取消关注导师
         */
        abstract fun unFollowMentor(qingshuoNos: String,callback: Callback<String>)

        abstract fun switchWarm(id: Long, warm: Boolean, callBack: Callback<Boolean>)

        /**
         * 设置标签
         */
        abstract fun setLabel(label: Int, isMentor: Boolean)

    }
}
