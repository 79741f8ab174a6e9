/*
 * Declares the growth journal home screen, where the presenter's prepare leads to onPrepare on the
 * view with the loaded category list.
 */
package com.quanevan.qingshuo.module.index.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;

import java.util.List;

/**
 * @module 成长日志首页
 */
public interface JournalIndexContract {

    interface View extends Contract.IView {
        /**
         * The categories may be null, so implementations must handle a missing list as well as an
         * empty one.
         */
        void onPrepare(@Nullable List<JournalCategoryBean> categories);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void prepare();
    }

}
