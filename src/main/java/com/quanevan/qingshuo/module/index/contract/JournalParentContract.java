/*
 * Pairs a view that shows IndexDataBean data and receives a switched list of JournalBean items
 * with a presenter that loads data through initData and switches journals through switchJournal,
 * given a parent value and a child index. The view's onSwitchJournal accepts null, so any
 * implementer must handle a missing list.
 */
package com.quanevan.qingshuo.module.index.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;

import java.util.List;

public interface JournalParentContract {

    interface View extends Contract.IView {

        /**
         *  显示数据
         * @param data
         */
        void showData(IndexDataBean data);

        /**
         * 切换数据
         * @param data
         */
        void onSwitchJournal(@Nullable List<JournalBean> data);

    }
    abstract class Presenter extends BasePresenter<View> {

        public abstract void initData();

        /**
         * 切换日志
         * @param mother 父亲身份
         * @param position 子类下标
         */
        public abstract void switchJournal(int mother,int position);
    }
}
