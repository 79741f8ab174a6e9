/*
 * The view shows user info above a paged list of DynamicItemBean items. The presenter fetches the
 * user, refreshes or extends the list, and sets a label together with a mentor flag. Refresh
 * results go to onPullToRefreshSuccess, and load-more results go to onPullToLoadSuccess or
 * onPullToLoadFailure. switchWarm reports its outcome to the passed callback instead of the view.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean

internal interface UserInfoContact {
    interface View : Contract.IView {
        /**
         * 设置用户信息
         */
        fun loadUserInfo(userInfo: UserInfoBean)

        /**
         * 刷新列表成功
         */
        fun onPullToRefreshSuccess(data: List<DynamicItemBean>)

        /**
         * 加载更多成功
         */
        fun onPullToLoadSuccess(data: List<DynamicItemBean>)

        fun onPullToLoadFailure()

    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * 获取用户信息
         */
        abstract fun getUserInfo()

        /**
         * 刷新列表
         */
        abstract fun pullToRefresh()

        /**
         * 加载更多
         */
        abstract fun pullToLoad()

        /**
         * 设置标签
         */
        abstract fun setLabel(label: Int, isMentor: Boolean)

        /**
         * 切换关注状态
         */
        abstract fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>)

    }
}
