/*
 * Pairs a presenter whose only action is initData with a view whose only callback, showData,
 * accepts a possibly null list of PushCustomContentBean.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;

import java.util.List;

public interface ChatOrderTipContract {
    interface View extends Contract.IView {
        void showData(@Nullable List<PushCustomContentBean> list);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void initData();
    }
}
