/*
 * Declares a search contract for MentorBean results. The Presenter receives an RxJava Observable
 * of strings through generateEditObservable, loads the next page by keyword, and loads, inserts by
 * keyword and deletes by numeric id DiscoverSearchHistory entries. The View gets results, a
 * loading-start signal and a history snapshot.
 */
package com.quanevan.qingshuo.module.discover.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.module.discover.bean.MentorBean;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoverSearchContract {

    interface View extends Contract.IView {
        /**
         * Both result callbacks accept null, so implementations must handle a missing list as well
         * as an empty one.
         */
        void showSearchResult(@Nullable List<MentorBean> mentorList);

        void startSearchLoading();

        void showNextSearchResult(@Nullable List<MentorBean> mentorList);

        void showSearchHistorySnap(List<DiscoverSearchHistory> historyList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void loadSearchHistorySnap();

        public abstract void generateEditObservable(Observable<String> observable);

        public abstract void loadNextSearch(String keyword);

        public abstract void insertSearchHistory(String keyword);

        public abstract void deleteSearchHistory(long id);
    }

}
