/*
 * Contract for the followed-feed list. A refresh delivers feed items, top tags, the user type and
 * recommended mentors, and paging delivers more items. The presenter refreshes, pages, toggles
 * warm on a dynamic and follows a batch of mentors.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicTopTagBean;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;

import java.util.List;

/**
 * 动态-已关注fragment
 */
public interface DynamicFollowContract {

    interface View extends Contract.IView {
        void startRefresh();

        /**
         * Every list argument is nullable, so the view must handle missing items, tags or mentors
         * separately.
         */
        void onRefreshSuccess(@Nullable List<DynamicItemBean> data, @Nullable List<DynamicTopTagBean> tags, int userType, @Nullable List<RecommendMentorBean> recommendMentors);
        void onRefreshFailure(@Nullable Throwable e);

        void onLoadSuccess(@Nullable List<DynamicItemBean> data);
        void onLoadFailure(@Nullable Throwable e);
    }

    /**
     * followMentors takes a boxed Long array, so its elements can be null; switchWarm uses the
     * long dynamic id, not a list position.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 刷新列表
         */
        public abstract void pullToRefresh();

        /**
         * 加载列表
         */
        public abstract void pullToLoad();

        /**
         * 关注状态切换
         * @param dynamicId 动态id
         * @param isCancel 是否取消关注
         */
        public abstract void switchWarm(long dynamicId, boolean isCancel);

        /**
         * 关注导师
         */
        public abstract void followMentors(Long[] ids);
    }
}
