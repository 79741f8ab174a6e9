/*
 * Declares a paged asset history: the presenter has load, refresh and index calls, and the view
 * gets separate success and failure callbacks for load and refresh, plus income and expense
 * totals.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;

import java.util.List;

public interface MineAssetHistoryContract {

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void pullToLoad();

        public abstract void pullToRefresh();

        /**
         * Overload that takes an index; setIndex takes one on its own.
         */
        public abstract void pullToRefresh(int index);

        public abstract void setIndex(int index);
    }

    public interface View extends Contract.IView {
        void loadIncome(double income, double expend);

        void onLoadFailure(@Nullable Throwable throwable);

        void onLoadSuccess(@Nullable List<MineAssetHistoryBean> list);

        void onRefreshFailure(@Nullable Throwable throwable);

        void onRefreshSuccess(@Nullable List<MineAssetHistoryBean> list);
    }
}
