/*
 * Contract backing QSFragment's feed. A refresh supplies items, top tags and the user type, paging
 * supplies more items, and switchWarm toggles the warm mark on a dynamic by its long id.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicTopTagBean;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;

import java.util.List;

public interface QSContract {

    interface View extends Contract.IView {
        void startRefresh();

        /**
         * QSFragment removes its tag header when tags is null or empty, and passes data on to the
         * adapter helper even when it is null.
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
