/*
 * Builds on the shared pull-list types: the view is an IListView of followed users and adds
 * unfollow and total-count callbacks, while BasePullPresenter gains unFollow.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

public interface MineFollowListContract {
    interface View extends IListView<MineFollowListBean.FollowInfo> {
        void onUnFollow(long userId);

        void showTotalCount(int total);
    }

    public static abstract class Presenter extends BasePullPresenter<View> {

        public abstract void unFollow(long userId);
    }
}
