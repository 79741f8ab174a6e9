/*
 * Declares the contract for the dynamic detail screen. The Presenter refreshes the detail and its
 * first page of comments, pages more comments, likes and unlikes comments, adds comments and
 * toggles a flag on the dynamic. The View gets the results back through separate callbacks for
 * refresh, comment loading, paging success or failure, and a successful comment.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean

interface DynamicDetailsContact {

    interface View : Contract.IView {
        //刷新数据
        fun onPullToRefreshSuccess(data: DynamicDetailBean
                                   , commentBean: DynamicDetailCommentPackageBean, highCommentId: Long)
        //加载数据
        fun onLoadCommentData(commentBean: DynamicDetailCommentPackageBean)

        /**
         * The list may be null, so implementations must handle a null page as well as an empty
         * one.
         */
        fun onPullToLoadSuccess(data: List<DynamicDetailCommentBean>?)

        fun onPullToLoadFailure()

        fun commentSuccess()
    }


    /**
     * Like operations answer through a Callback<Boolean>, while the other requests report back
     * through View methods. Note that warning takes the dynamic id as a String, whereas the other
     * methods use Long ids.
     */
    abstract class Presenter : BasePresenter<View>() {

        //设置id
        abstract fun setId(dynamicId: Long)

        //刷新数据
        abstract fun pullToRefresh(dynamicId: Long)

        //加载数据
        abstract fun pullToLoad(dynamicId: Long)

        //点赞
        abstract fun lickCommend(commend: Long, callBack: Callback<Boolean>)

        //取消点赞
        abstract fun unLickCommend(commend: Long, callBack: Callback<Boolean>)

        //添加评论
        abstract fun addComment(content: String, commentId: Long)

        //点赞取消点赞
        abstract fun warning(dynamicId: String, status: Boolean,callback: Callback<Boolean>)

    }
}
