/*
 * Builds on the shared pull-list types: the view is an IListView of fans and adds follow-state and
 * total-count callbacks, while BasePullPresenter gains a follow request.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

public interface MineFansListContract {
    interface View extends IListView<MineFansListBean.FansInfo> {
        void onSwitchFollow(long userId, boolean isFollow);

        void showTotalCount(int total);
    }

    public static abstract class Presenter extends BasePullPresenter<View> {

        public abstract void follow(long userId);
    }
}
