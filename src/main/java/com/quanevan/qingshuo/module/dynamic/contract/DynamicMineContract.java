/*
 * Contract for the user's own feed. Unlike the other feed contracts, a refresh carries no top
 * tags, and the presenter can also remove a dynamic by its long id.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;

import java.util.List;

public interface DynamicMineContract {

    interface View extends Contract.IView {
        void startRefresh();

        /**
         * userType arrives with each refresh; data may be null.
         */
        void onRefreshSuccess(@Nullable List<DynamicItemBean> data, int userType);
        void onRefreshFailure(@Nullable Throwable e);

        void onLoadSuccess(@Nullable List<DynamicItemBean> data);
        void onLoadFailure(@Nullable Throwable e);
    }

    /**
     * switchWarm and remove both take the long dynamic id, not an adapter position.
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
         * @param id 动态id
         * @param isCancel 是否取消关注
         */
        public abstract void switchWarm(long id, boolean isCancel);

        /**
         * 删除动态
         * @param id 动态id
         */
        public abstract void remove(long id);
    }
}
