/*
 * Defines the view–presenter pair for a chat screen. The presenter is given the view and a
 * conversation, loads the current and older message pages, and sends or resends messages. It
 * reports results through the view's callbacks. In turn, the view exposes its current adapter list
 * and its oldest message to the presenter.
 */
package com.quanevan.qingshuo.module.chat.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface IChatContract {

    /**
     * Callbacks the presenter drives, plus two getters that let the presenter read the list the
     * view currently shows.
     */
    interface IChatView extends Contract.IView {

        /**
         * 新消息 来啦
         */
        void onLoadLastPager(@Nullable List<UIMessage> list);

        /**
         *  当前消息加载
         */
        void onLoadThisPager(@Nullable List<UIMessage> list);

        /**
         * 消息发送成功
         *
         * @param msg 客户端发的消息
         */
        void onSendMsgSuccess(UIMessage msg);

        /**
         * 消息发送失败
         */
        void onSendMsgFailure(UIMessage msg);

        /**
         * 消息发送开始
         */
        void onSendMsgStart(UIMessage msg);

        /**
         *
         * @return 当前的消息列表
         */
        List<V2TIMMessage> getAdapterList();

        /**
         *
         * @return 当前消息列表中最早的msg
         */
        V2TIMMessage getOldestMsg();

    }

    /**
     * Abstract base that holds the view and the active conversation; subclasses supply page
     * loading, sending, resending and teardown.
     */
    abstract class IChatPresenter {

        /**
         * Both fields are public and mutable, so subclasses and outside callers can read or
         * replace them directly.
         */
        public IChatView       iChatView;
        public TIMConversation   mConversation;

        public IChatPresenter(@NonNull IChatView iChatView, @NonNull TIMConversation timConversation) {
            this.iChatView = iChatView;
            this.mConversation = timConversation;
        }

        /**
         * 交换会话窗口状态
         *
         * @param mConversation new TIMConversation
         */
        public void switchConversation(TIMConversation mConversation) {
            // Only the field is swapped; no page is reloaded and no view callback fires in this
            // method.
            this.mConversation = mConversation;
        }

        /**
         * 当前消息加载
         */
        public abstract void loadThisPager();

        /**
         * 更新历史消息
         */
        public abstract void loadLastPager();

        /**
         * 发送消息给好友
         *
         * @param msg 客户端第一次发的消息
         */
        public abstract void sendMsg(@NonNull V2TIMMessage msg);

        /**
         * 消息重新发
         */
        public abstract void resendMsg(@NonNull UIMessage msg);

        /**
         * 释放了
         */
        public abstract void onDetach();

    }
}
