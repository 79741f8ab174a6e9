/*
 * Declares the contract for the followed-dynamics list. On top of the list of DynamicItemBean, the
 * View receives a list of recommended mentors, and the Presenter can fetch those recommendations
 * and follow or unfollow mentors.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.bean.RecommendMentorBean
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean

/**
 *  关注动态模块
 */
interface FollowDynamicContact {

    interface View : IListView<DynamicItemBean> {
        //加载关注接口
        fun loadRecommendMentorList(mentorList: List<RecommendMentorBean>)
    }

    /**
     * Follow and unfollow take qingshuoNos as a String and report back through a Callback<String>.
     * The like toggle reports through a Callback<Boolean>. Only recommendMentorList answers
     * through a View method, loadRecommendMentorList.
     */
    abstract class Presenter : BasePullPresenter<FollowDynamicContact.View>() {

        //点赞、取消
        abstract fun switchWarm(id: Long, warm: Boolean, callBack: Callback<Boolean>)

        // 获取推荐关注
        abstract fun recommendMentorList()

        //关注
        abstract fun followMentor(qingshuoNos: String,callback: Callback<String>)

        //取消关注
        abstract fun unFollowMentor(qingshuoNos: String,callback: Callback<String>)

        //设置返回列表标签
        abstract fun setLabel(label: Int, isMentor: Boolean)
    }
}
