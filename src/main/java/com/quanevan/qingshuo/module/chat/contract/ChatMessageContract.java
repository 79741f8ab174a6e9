/*
 * View-presenter contract for a conversation screen. The presenter's three abstract loaders feed
 * the view through showData, loadNotifyInfo and startCustomService, and onRefresh carries a
 * boolean flag.
 */
package com.quanevan.qingshuo.module.chat.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.module.chat.conversation.AbsConversation;

import java.util.List;

/**
 * @Desc 会话列表
 */
public interface ChatMessageContract {
    interface View extends Contract.IView {
        void onRefresh(boolean open);

        void startCustomService(CustomerBean bean);

        /**
         * The list may be null, so implementations must handle null as well as an empty list.
         */
        void showData(@Nullable List<AbsConversation> list);

        void loadNotifyInfo(NotifyInfoBean bean);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void getCustomInfo();

        public abstract void getNotifyInfo();

        public abstract void initData();
    }
}
