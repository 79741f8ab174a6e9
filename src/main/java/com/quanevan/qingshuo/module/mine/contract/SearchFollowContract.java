/*
 * Declares a search over followed users: the presenter takes keywords as an RxJava Observable and
 * pages with loadNextSearch, and the view has first-page, next-page and loading-start callbacks.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchFollowContract {

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void loadNextSearch(String keyword);

        /**
         * Takes a stream of keywords rather than a single one.
         */
        public abstract void prepareSearch(Observable<String> observable);
    }

    public interface View extends Contract.IView {
        void onSearchNextPager(@Nullable List<MineFollowListBean.FollowInfo> list);

        void onSearchThisPager(@Nullable List<MineFollowListBean.FollowInfo> list);

        void startSearchLoading();
    }
}
