/*
 * Declares the mentor search contract: the presenter stores, deletes and lists search history,
 * watches an Observable of input strings, and loads a first or next page of MentorsV2Bean results
 * for a keyword.
 */
package com.quanevan.qingshuo.module.consult.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import io.reactivex.Observable;

import java.util.List;

public interface MentorSearchContract {
    interface View extends Contract.IView {
        /**
         * The result list may be null, so the view must handle a null list as well as an empty
         * one.
         */
        void showSearchResult(@Nullable List<MentorsV2Bean> userInfo);

        void showNextSearchResult(@Nullable List<MentorsV2Bean> userInfo);

        void showSearchHistorySnap(List<DiscoverSearchHistory> list);

        void startSearchLoading();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void insertSearchHistory(String key);

        public abstract void deleteSearchHistory(long historyId);

        public abstract void loadSearchHistorySnap();

        public abstract void generateEditObservable(Observable<String> observable);

        public abstract void refreshPage(String keyword);

        public abstract void loadNextSearch(String keyword);
    }
}
