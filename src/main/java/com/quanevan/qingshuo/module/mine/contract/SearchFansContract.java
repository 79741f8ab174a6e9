/*
 * Declares a fans search: the presenter takes keywords as an RxJava Observable and pages with
 * loadNextSearch, and the view has first-page, next-page and loading-start callbacks.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchFansContract {
    interface View extends Contract.IView {
        void onSearchNextPager(@Nullable List<MineFansListBean.FansInfo> list);

        void onSearchThisPager(@Nullable List<MineFansListBean.FansInfo> list);

        void startSearchLoading();
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void loadNextSearch(String keyword);

        /**
         * Takes a stream of keywords rather than a single one.
         */
        public abstract void prepareSearch(Observable<String> observable);
    }
}
