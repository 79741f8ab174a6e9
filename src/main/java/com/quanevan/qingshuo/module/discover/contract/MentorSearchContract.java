/*
 * Same shape as the discover search contract but for MentorsV2Bean results. The Presenter takes an
 * RxJava Observable of strings through generateEditObservable, loads the next page by keyword and
 * manages DiscoverSearchHistory entries by keyword and numeric id. It also offers refreshPage for
 * a keyword.
 */
package com.quanevan.qingshuo.module.discover.contract;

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
         * Result lists may be null as well as empty, for both the first and the next search
         * result.
         */
        void showSearchResult(@Nullable List<MentorsV2Bean> mentorList);

        void startSearchLoading();

        void showNextSearchResult(@Nullable List<MentorsV2Bean> mentorList);

        void showSearchHistorySnap(List<DiscoverSearchHistory> historyList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void loadSearchHistorySnap();

        public abstract void generateEditObservable(Observable<String> observable);

        public abstract void loadNextSearch(String keyword);

        public abstract void insertSearchHistory(String keyword);

        public abstract void deleteSearchHistory(long id);

        /**
         * 刷新页面
         *
         * @param keyword keyword
         */
        public abstract void refreshPage(String keyword);
    }

}
