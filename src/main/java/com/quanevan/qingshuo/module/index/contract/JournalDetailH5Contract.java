package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;
import com.quanevan.qingshuo.module.index.bean.JournalShareBean;

/**
 * @module 成长日志详情页面
 */
public interface JournalDetailH5Contract {

    interface View extends Contract.IView {

        /**
         * <p>成功获取成长日志数据
         *
         * @param data 成长日志数据
         */
        void loadJournalDetails(JournalDetailsBean data);

    }

    /**
     * The journal id is passed as an int. A successful fetch is delivered through
     * View.loadJournalDetails.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取详情接口
         *
         * @param journalId 成长日志id
         */
        public abstract void getJournalDetails(int journalId);

        /** Loads the journal's share data and hands it to the callback. */
        public abstract void getShareData(int journalId, Callback<JournalShareBean> callback);

    }

}
