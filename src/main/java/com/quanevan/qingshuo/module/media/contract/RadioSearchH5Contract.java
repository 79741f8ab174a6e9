/*
 * Manages search history and hot words and also offers a follow toggle. Presenter methods return
 * nothing, and results go to the matching view callbacks.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.db.entry.RadioSearchHistory;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;

import java.util.List;

/**
 * 广播搜索H5 contract
 */

public interface RadioSearchH5Contract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void deleteSearchHistory(long id);

        /**
         * All and limited history each have their own view callback, so a full list and a
         * shortened list can be shown independently.
         */
        public abstract void getAllSearchHistory();

        public abstract void getLimitSearchHistory();

        public abstract void getHotwords();

        /**
         * Neither insertSearchHistory nor switchFollow has a view callback.
         */
        public abstract void insertSearchHistory(String keyword);

        public abstract void switchFollow(long anchorId, boolean follow);

    }

    interface View extends Contract.IView {

        void onDeleteSearchHistory(long id);

        void showLimitSearchHistory(List<RadioSearchHistory> result);

        void showAllSearchHistory(List<RadioSearchHistory> result);

        void showHotwords(List<RadioSearchHotwordsBean> result);

    }
}
