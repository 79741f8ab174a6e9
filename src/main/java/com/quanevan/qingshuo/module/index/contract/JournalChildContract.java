/*
 * Declares the growth journal list screen. Its view is a list view of journal entries. Its
 * presenter builds on the pull presenter base and receives a category item through prepare, which
 * sets up the request for that category's entries.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;

/**
 * @module 成长日志列表页面
 */
public interface JournalChildContract {

    interface View extends IListView<GrowthJournalV2Bean> {

    }

    abstract class Presenter extends BasePullPresenter<View> {

        /**
         * 准备接口请求
         *
         * @param item 分类item
         */
        public abstract void prepare(JournalCategoryChildBean item);

    }

}
