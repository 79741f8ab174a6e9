/*
 * Connects a conversation list screen to a presenter that loads messages, marks all read and
 * clears notifications. The view receives a possibly null list of BaseConversation, a customer,
 * notification info and an online flag.
 */
package app.contract3;

import androidx.annotation.Nullable;

import app.conversation.BaseConversation;
import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;

import java.util.List;

public interface MessageContract {

    interface MessageView extends MvpView {

        /**
         * The annotation allows null, so the view must treat null separately from an empty list.
         */
        void showMessageList(@Nullable List<BaseConversation> conversations);

        void showCustomer(CustomerBean customer);

        void showNotifyInfo(NotifyInfoBean data);

        void setOnlineStatus(boolean online);

    }

    abstract class MessagePresenter extends BasePresenter<MessageView> {

        public abstract void loadMessages();

        public abstract void markAllRead();

        public abstract void clearNotifications();

    }

}
