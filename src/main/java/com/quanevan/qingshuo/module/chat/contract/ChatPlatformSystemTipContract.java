/*
 * Same shape as ChatOrderTipContract: a presenter with only initData, and a view whose single
 * showData callback takes a nullable list of PushCustomContentBean.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;

import java.util.List;

public interface ChatPlatformSystemTipContract {
    interface View extends Contract.IView {
        void showData(@Nullable List<PushCustomContentBean> list);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void initData();
    }
}
