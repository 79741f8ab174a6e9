/*
 * Defines the detail screen for one dynamic. The presenter is given the id through setId, then
 * runs refresh, paging and comment calls, and reports back through the View callbacks. A refresh
 * delivers the detail, a comment package and a comment id together. Paging delivers a list that
 * may be null, or a failure signal. Commenting reports only success.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean

interface DynamicDetailContact {

    interface View : Contract.IView {
        /** 下拉刷新获取数据成功 */
        fun onPullToRefreshSuccess(data: DynamicDetailBean,
                                   commentBean: DynamicDetailCommentPackageBean,
                                   highCommentId: Long)

        /** 获取评论数据成功 */
        fun onLoadCommentData(commentBean: DynamicDetailCommentPackageBean)

        /** 上拉加载获取数据成功 */
        fun onPullToLoadSuccess(data: List<DynamicDetailCommentBean>?)
        /** 上拉加载获取数据失败 */
        fun onPullToLoadFailure()

        /**
         * 评论成功
         */
        fun commentSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * pullToRefresh, pullToLoad and addComment take no dynamic id, so this is the only point
         * where the presenter receives one.
         */
        abstract fun setId(dynamicId: Long)
        /**
         * 下拉刷新
         */
        abstract fun pullToRefresh()

        /**
         * 上拉加载
         */
        abstract fun pullToLoad()

        /**
         * 提交评论
         */
        abstract fun addComment(content: String, commentId: Long)

        /**
         * 点赞
         */
        abstract fun lickCommend(commend: Long, callBack: Callback<Boolean>)

        /**
         * 取消点赞
         */
        abstract fun unLickCommend(commend: Long, callBack: Callback<Boolean>)

        /**
         * 关注/取消关注
         */
        abstract fun warning(status: Boolean, callback: Callback<Boolean>)
    }
}
