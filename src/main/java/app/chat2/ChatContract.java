/*
 * Defines the presenter–view pair for a chat screen. MessagePresenter is built with a MessageView
 * and a V2TIMConversation, kept in public fields that subclasses read, and leaves loading, paging,
 * sending, revoking and release abstract. MessageView extends the project's MvpView and exposes
 * the current V2TIMMessage list plus callbacks that take UIMessage objects.
 */
package app.chat2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface ChatContract {


    abstract class MessagePresenter {
        public MessageView view;
        public V2TIMConversation conversation;
        public MessagePresenter(@NonNull MessageView view, @NonNull V2TIMConversation conversation) {
            this.view = view;
            this.conversation = conversation;
        }

        public abstract void loadHistory();
        public abstract void loadMore();
        public abstract void sendMessage2(@NonNull UIMessage message);
        public abstract void revokeMessage(@NonNull V2TIMMessage message);
        public abstract void release();
        public void setConversation(V2TIMConversation conversation) {
            this.conversation = conversation;
        }
    }

    interface MessageView extends MvpContract.MvpView {

        // 消息相关回调
        List<V2TIMMessage> getMessages();
        V2TIMMessage getLastMessage();

        void updateMessages(@Nullable List<UIMessage> messages);
        void appendMessages(@Nullable List<UIMessage> messages);
        void onMessageSent(UIMessage message);
        void onMessageReceived(UIMessage message);
        void onMessageRevoked(UIMessage message);
    }
}
