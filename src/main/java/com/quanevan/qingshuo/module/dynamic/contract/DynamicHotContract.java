/*
 * Contract for the hottest-feed list. A refresh delivers items, top tags and the user type, paging
 * delivers more items, and switchWarm toggles the warm mark on a dynamic by its long id.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicTopTagBean;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;

import java.util.List;

/**
 * 最热
 */

public interface DynamicHotContract {

    interface View extends Contract.IView {
        void startRefresh();

        /**
         * Either list may be null, and the failure callbacks may receive a null Throwable.
         */
        void onRefreshSuccess(@Nullable List<DynamicItemBean> data, @Nullable List<DynamicTopTagBean> tags, int userType);
        void onRefreshFailure(@Nullable Throwable e);

        void onLoadSuccess(@Nullable List<DynamicItemBean> data);
        void onLoadFailure(@Nullable Throwable e);
    }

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
         * @param id 动态id
         * @param isCancel 是否取消关注
         */
        public abstract void switchWarm(long id, boolean isCancel);
    }
}
