/*
 * Presenter for one chat conversation that pages message history from the IM SDK, filters it, and
 * hands it to a view; it also sends messages through the same SDK. loadHistory and loadMore share
 * one pipeline. They fetch up to PAGE_SIZE messages and drop deleted ones and custom messages
 * whose JSON cmd is missing, unreadable or in a hidden set. They then convert the rest with
 * MessageFactory, sort them and apply showElseName before delivery. Both send paths pick the user
 * ID or the group ID by conversation type and report the outcome through view callbacks.
 * ensureConversation sets the loaded flag, which decides the event release posts; release also
 * nulls view, which the SDK callbacks check before using it.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.EventPoster;
import app.chat2.ChatContract;
import app.event.ConversationReadEvent;
import app.message.ConversationCache;
import app.message.MessageFactory;
import app.message.MessageUtils;
import app.network.transform.IoMainTransformer;
import app.network.transform.LifecycleTransformer;
import app.util.CollectionUtils;
import app.util.ImMessageSender;
import app.util.LogUtil;
import app.util.PhoneValidator;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

/**
 * Extends ChatContract.MessagePresenter, which owns the view and conversation fields read
 * throughout this class; the constructor hands both to it.
 */
public class ChatDefaultImpl extends ChatContract.MessagePresenter {

    public static final String TAG = "ChatDefaultImpl";

    /**
     * When true, every UIMessage this presenter delivers or sends gets setShowElseName(true)
     * before reaching the view; when false the flag is left as MessageFactory produced it.
     */
    public boolean showElseName;

    /**
     * Used both as the size of each history request and as the number of on-screen messages that
     * loadHistory compares against when removing duplicates.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Holds the same conversation object that the constructor also passes to the superclass.
     */
    public V2TIMConversation conversation3;

    /**
     * Set to true only inside ensureConversation, when the first page of the conversation list is
     * empty or has no entry with this conversation's key; once true it stops further lookups, and
     * release reads it to choose which event to post.
     */
    public boolean loaded = false;

    /**
     * view may later be set to null by release, so callbacks below re-check it.
     */
    public ChatDefaultImpl(@NonNull ChatContract.MessageView view, @NonNull V2TIMConversation conversation, boolean showElseName) {
        super(view, conversation);
        this.showElseName = showElseName;
        this.conversation3 = conversation;
    }

    /**
     * Loads the page older than view.getLastMessage() and appends it. The branch on conversation
     * type only picks the C2C or group history API; the filtering that follows is identical. Every
     * SDK outcome ends in one appendMessages call, with null when nothing new is left. The
     * exception is a conversion error, which shows a tip and calls updateMessages(null).
     */
    @Override
    public void loadHistory() {
        if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            // Checked before the request because view.getLastMessage() supplies the paging anchor.
            if (view == null) {
                return;
            }

            V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getUserID()
                    , PAGE_SIZE, view.getLastMessage(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // The view may have been released while the request was in flight;
                            // returning here drops the page.
                            if (view == null) {
                                return;
                            }

                            // Collects the messages that pass the filter, keeping the order the
                            // SDK returned them in.
                            List<V2TIMMessage> sortJoinList = new ArrayList<>();
                            for (int i = 0; i < v2TIMMessages.size(); i++) {
                                if (v2TIMMessages.get(i).getStatus() == 4) {//消息已被删除
                                    continue;
                                }

                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息按cmd过滤
                                    // The custom payload bytes are decoded with the platform
                                    // default charset.
                                    String str = new String((v2TIMMessages.get(i).getCustomElem().getData()));
                                    if (str.equals("")) {
                                        continue;
                                    }
                                    int cmd;
                                    // Any RuntimeException skips only this message and not the
                                    // whole page. That includes a Gson syntax error, a failed
                                    // JsonObject cast when the top level is an array or primitive,
                                    // and getAsInt on a non-numeric cmd. The payload is parsed
                                    // twice: once to test for cmd and once to read it.
                                    try {
                                        if (((JsonObject) new JsonParser().parse(str)).get("cmd") == null) {//没有cmd字段则不显示
                                            continue;
                                        }

                                        cmd = ((JsonObject) new JsonParser().parse(str)).get("cmd").getAsInt();
                                    } catch (RuntimeException e) {
                                        continue;
                                    }

                                    // To change which custom messages are hidden, this list has to
                                    // be edited in all four loaders; the copy in loadMore's C2C
                                    // branch also lists 371.
                                    if (cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100 || cmd == 390 || cmd == 391) {//这些cmd类型的消息不显示
                                        continue;
                                    }

                                }

                                sortJoinList.add(v2TIMMessages.get(i));
                            }

                            //没有可显示的历史消息
                            if (sortJoinList.isEmpty()) {
                                // Null tells the view that this request produced nothing to
                                // append.
                                view.appendMessages(null);
                                return;
                            }
                            // Only the first PAGE_SIZE messages held by the view form the
                            // duplicate window. For example, with 25 on screen, indices 0 to 19
                            // are compared and 20 to 24 are not.
                            List<V2TIMMessage> oldMessages = view.getMessages();
                            if (!oldMessages.isEmpty()) {
                                if (oldMessages.size() > PAGE_SIZE) {
                                    oldMessages = oldMessages.subList(0, PAGE_SIZE);
                                }
                            } else {
                                oldMessages = new ArrayList<>();
                            }

                            //去掉已显示的重复消息
                            for (V2TIMMessage oldMessage : oldMessages) {
                                // For each on-screen message, removes the first fetched message
                                // with the same msgID. The break right after remove stops the
                                // enhanced for loop from advancing over a list it just changed,
                                // which would throw ConcurrentModificationException. Example: 17
                                // messages pass the filter and 5 are already shown, so 12 go on to
                                // conversion.
                                for (V2TIMMessage oldMessage2 : sortJoinList) {
                                    if (oldMessage2.getMsgID().equals(oldMessage.getMsgID())) {
                                        sortJoinList.remove(oldMessage2);
                                        break;
                                    }
                                }
                            }

                            // Removing duplicates can empty a page that survived filtering, so the
                            // empty check is repeated here.
                            if (sortJoinList.isEmpty()) {
                                view.appendMessages(null);
                                return;
                            }

                            // Conversion is bound to the view's destroy lifecycle, or to
                            // LifecycleTransformer.createDefault() when view is null; onNext still
                            // checks for an empty converted list on its own.
                            MessageFactory.convertMessages(sortJoinList) //转换消息类型
                                    .compose(new IoMainTransformer<>())
                                    .compose(view == null ? LifecycleTransformer.createDefault() : view.bindUntilDestroy())
                                    .subscribe(new Observer<List<UIMessage>>() {
                                        @Override
                                        public void onNext(List<UIMessage> messages) {
                                            if (messages.isEmpty()) {
                                                view.appendMessages(null);
                                                return;
                                            }

                                            // Ordering comes from UIMessage's natural ordering, so
                                            // display order depends on its compareTo and not on
                                            // the order the SDK returned.
                                            Collections.sort(messages);//排序
                                            if (showElseName) {//如果显示名字
                                                for (UIMessage message : messages) {
                                                    message.setShowElseName(true);
                                                }
                                            }
                                            view.appendMessages(messages);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On a conversion failure the view gets a tip and
                                            // updateMessages(null), not appendMessages.
                                            view.showTip("聊天服务器异常");
                                            view.updateMessages(null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        // The Disposable is ignored, so nothing in this class
                                        // cancels the subscription directly.
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }
                                    });
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // SDK failures are logged with their code and description, then
                            // treated like an empty page.
                            LogUtil.error("ChatDefaultImpl", "onError", code, desc);
                            if (view != null) {
                                view.appendMessages(null);
                            }
                        }
                    });
        } else {
            // Group branch, keyed by group ID; it runs the same filter, the same duplicate removal
            // and the same conversion as the C2C branch.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversation.getGroupID()
                    , PAGE_SIZE, view.getLastMessage(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            if (view == null) {
                                return;
                            }

                            // Same filter as the C2C branch: deleted messages, empty or unparsable
                            // custom payloads, payloads without cmd, and hidden cmd values are all
                            // skipped.
                            List<V2TIMMessage> sortList = new ArrayList<>();
                            for (int i = 0; i < v2TIMMessages.size(); i++) {
                                if (v2TIMMessages.get(i).getStatus() == 4) {//消息已被删除
                                    continue;
                                }

                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息按cmd过滤
                                    String str = new String((v2TIMMessages.get(i).getCustomElem().getData()));
                                    if (str.equals("")) {
                                        continue;
                                    }
                                    int cmd;
                                    try {
                                        if (((JsonObject) new JsonParser().parse(str)).get("cmd") == null) {//没有cmd字段则不显示
                                            continue;
                                        }

                                        cmd = ((JsonObject) new JsonParser().parse(str)).get("cmd").getAsInt();
                                    } catch (RuntimeException e) {
                                        continue;
                                    }

                                    if (cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100 || cmd == 390 || cmd == 391) {//这些cmd类型的消息不显示
                                        continue;
                                    }

                                }

                                sortList.add(v2TIMMessages.get(i));
                            }

                            //没有可显示的历史消息
                            if (sortList.isEmpty()) {
                                view.appendMessages(null);
                                return;
                            }

                            // Same PAGE_SIZE duplicate window over the view's current messages as
                            // in the C2C branch.
                            List<V2TIMMessage> oldMessages = view.getMessages();
                            if (!oldMessages.isEmpty()) {
                                if (oldMessages.size() > PAGE_SIZE) {
                                    oldMessages = oldMessages.subList(0, PAGE_SIZE);
                                }
                            } else {
                                oldMessages = new ArrayList<>();
                            }

                            //去掉已显示的重复消息
                            for (V2TIMMessage oldMessage : oldMessages) {
                                // The break after remove again keeps the enhanced for loop off the
                                // list it just modified.
                                for (V2TIMMessage oldMessage2 : sortList) {
                                    if (oldMessage2.getMsgID().equals(oldMessage.getMsgID())) {
                                        sortList.remove(oldMessage2);
                                        break;
                                    }
                                }
                            }
                            // Duplicates can empty the page, so an empty result is reported as
                            // appendMessages(null).
                            if (sortList.isEmpty()) {
                                view.appendMessages(null);
                                return;
                            }

                            // Converted, sorted and flagged the same way as in the C2C branch
                            // before being appended.
                            MessageFactory.convertMessages(sortList) //转换消息类型
                                    .compose(new IoMainTransformer<>())
                                    .compose(view == null ? LifecycleTransformer.createDefault() : view.bindUntilDestroy())
                                    .subscribe(new Observer<List<UIMessage>>() {
                                        @Override
                                        public void onNext(List<UIMessage> messages) {
                                            if (messages.isEmpty()) {
                                                view.appendMessages(null);
                                                return;
                                            }
                                            Collections.sort(messages);//排序
                                            if (showElseName) {//如果显示名字
                                                for (UIMessage message : messages) {
                                                    message.setShowElseName(true);
                                                }
                                            }
                                            view.appendMessages(messages);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.showTip("聊天服务器异常");
                                            view.updateMessages(null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }
                                    });


                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Logged, then reported to a still-attached view as an empty page.
                            LogUtil.error("ChatDefaultImpl", "onError", code, desc);
                            if (view != null) {
                                view.appendMessages(null);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the newest PAGE_SIZE messages by passing null as the last-message anchor, and
     * replaces the view's contents through updateMessages instead of appending. Unlike
     * loadHistory, it does no duplicate removal against on-screen messages and no empty check
     * after conversion.
     */
    @Override
    public void loadMore() {
        if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getUserID()
                    , PAGE_SIZE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // A released view means the fetched page is discarded.
                            if (view == null) {
                                return;
                            }

                            List<V2TIMMessage> sortList = new ArrayList<>();
                            for (int i = 0; i < v2TIMMessages.size(); i++) {
                                if (v2TIMMessages.get(i).getStatus() == 4) {//消息已被删除
                                    continue;
                                }

                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息按cmd过滤
                                    String str = new String((v2TIMMessages.get(i).getCustomElem().getData()));
                                    if (str.equals("")) {
                                        continue;
                                    }
                                    int cmd;
                                    try {
                                        if (((JsonObject) new JsonParser().parse(str)).get("cmd") == null) {//没有cmd字段则不显示
                                            continue;
                                        }

                                        cmd = ((JsonObject) new JsonParser().parse(str)).get("cmd").getAsInt();
                                    } catch (RuntimeException e) {
                                        continue;
                                    }

                                    // Unlike the other three filters, this list also includes 371.
                                    if (cmd == 301 || cmd == 371 || cmd == 371 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100 || cmd == 390 || cmd == 391) {//这些cmd类型的消息不显示
                                        continue;
                                    }

                                }

                                sortList.add(v2TIMMessages.get(i));
                            }
                            // An empty filtered page, like an SDK error, ends in
                            // updateMessages(null).
                            if (sortList.isEmpty()) {
                                view.updateMessages(null);
                                return;
                            }

                            MessageFactory.convertMessages(sortList) //转换消息类型
                                    .compose(new IoMainTransformer<>())
                                    .compose(view == null ? LifecycleTransformer.createDefault() : view.bindUntilDestroy())
                                    .subscribe(new Observer<List<UIMessage>>() {
                                        @Override
                                        public void onNext(List<UIMessage> messages) {
                                            // An empty converted list is passed to updateMessages
                                            // as an empty list, not as null.
                                            Collections.sort(messages);//排序
                                            if (showElseName) {//如果显示名字
                                                for (UIMessage message : messages) {
                                                    message.setShowElseName(true);
                                                }
                                            }
                                            view.updateMessages(messages);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A conversion failure shows a tip and clears through
                                            // updateMessages(null).
                                            view.showTip("聊天服务器异常");
                                            view.updateMessages(null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }
                                    });
                        }

                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.error("ChatDefaultImpl", "onError", code, desc);
                            if (view != null) {
                                view.updateMessages(null);
                            }
                        }
                    });
        } else {
            // Group branch of loadMore: newest PAGE_SIZE group messages, same filter and same
            // updateMessages delivery as the C2C branch.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversation.getGroupID()
                    , PAGE_SIZE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            if (view == null) {
                                return;
                            }

                            List<V2TIMMessage> sortList = new ArrayList<>();
                            for (int i = 0; i < v2TIMMessages.size(); i++) {
                                if (v2TIMMessages.get(i).getStatus() == 4) {//消息已被删除
                                    continue;
                                }

                                if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息按cmd过滤
                                    String str = new String((v2TIMMessages.get(i).getCustomElem().getData()));
                                    if (str.equals("")) {
                                        continue;
                                    }
                                    int cmd;
                                    try {
                                        if (((JsonObject) new JsonParser().parse(str)).get("cmd") == null) {//没有cmd字段则不显示
                                            continue;
                                        }

                                        cmd = ((JsonObject) new JsonParser().parse(str)).get("cmd").getAsInt();
                                    } catch (RuntimeException e) {
                                        continue;
                                    }

                                    if (cmd == 301 || cmd == 400 || cmd == 370 || cmd == 201 || cmd == 200 || cmd == 102 || cmd == 101 || cmd == 100 || cmd == 390 || cmd == 391) {//这些cmd类型的消息不显示
                                        continue;
                                    }

                                }

                                sortList.add(v2TIMMessages.get(i));
                            }
                            // Nothing displayable left after filtering ends in
                            // updateMessages(null).
                            if (sortList.isEmpty()) {
                                view.updateMessages(null);
                                return;
                            }

                            MessageFactory.convertMessages(sortList) //转换消息类型
                                    .compose(new IoMainTransformer<>())
                                    .compose(view == null ? LifecycleTransformer.createDefault() : view.bindUntilDestroy())
                                    .subscribe(new Observer<List<UIMessage>>() {
                                        @Override
                                        public void onNext(List<UIMessage> messages) {
                                            // Sorted by UIMessage's natural ordering before
                                            // replacing the view's list.
                                            Collections.sort(messages);//排序
                                            if (showElseName) {//如果显示名字
                                                for (UIMessage message : messages) {
                                                    message.setShowElseName(true);
                                                }
                                            }
                                            view.updateMessages(messages);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.showTip("聊天服务器异常");
                                            view.updateMessages(null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }
                                    });

                        }

                        @Override
                        public void onError(int code, String desc) {
                            // On SDK failure the view, if still attached, receives
                            // updateMessages(null).
                            LogUtil.error("ChatDefaultImpl", "onError", code, desc);
                            if (view != null) {
                                view.updateMessages(null);
                            }
                        }
                    });
        }
    }


    /**
     * Nulls view first so that pending SDK callbacks which check it drop their results. It then
     * posts one event: the "chat_conversation_request" tag when loaded is true, meaning
     * ensureConversation did not find this conversation in the list. Otherwise it posts a
     * ConversationReadEvent carrying the conversation ID and MessageUtils.typeName of its type.
     */
    @Override
    public void release() {
        view = null;
        if (loaded) {
            //会话列表中尚无此会话
            EventPoster.postTag("chat_conversation_request");
        } else {
            //通知会话已读
            EventPoster.post("chat_conversation_read", new ConversationReadEvent(conversation.getConversationID(), MessageUtils.typeName(conversation.getType())));
        }
    }


    /**
     * Sends the V2TIMMessage wrapped by an existing UIMessage with priority 0, not online-only,
     * and no offline push info. C2C conversations pass the user ID and a null group ID; other
     * types pass the reverse. Success and failure both end in view.onMessageRevoked(uiMessage).
     */
    @Override
    public void sendMessage2(@NonNull UIMessage uiMessage) {
        if (showElseName) {
            uiMessage.setShowElseName(true);
        }

        V2TIMManager.getMessageManager().sendMessage(uiMessage.getRealMessage(),
                conversation.getType() == V2TIMConversation.V2TIM_C2C ? conversation.getUserID() : null
                , conversation.getType() != V2TIMConversation.V2TIM_C2C ? conversation.getGroupID() : null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (view == null) return;
                        view.onMessageRevoked(uiMessage);

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Failure shows a toast first: code 10017 gets the fixed text, and any
                        // other code gets text from ImMessageSender.getErrorMessage.
                        if (view == null) return;
                        if (code == 10017) {
                            view.showToast("您被禁言了");
                        } else {
                            view.showToast(ImMessageSender.getErrorMessage(code, desc));
                        }
                        view.onMessageRevoked(uiMessage);
                    }
                });
    }

    /**
     * Wraps the raw message with MessageFactory and shows it through view.onMessageSent before the
     * SDK send starts. It then sends the message. Success calls onMessageRevoked with the same
     * UIMessage; failure shows a toast and calls onMessageReceived.
     */
    @Override
    public void revokeMessage(@NonNull V2TIMMessage v2TIMMessage) {
        // Starts the asynchronous conversation-list lookup that may set loaded; the send below
        // does not wait for it.
        ensureConversation();

        UIMessage uiMessage = MessageFactory.createUIMessage(v2TIMMessage);
        // If MessageFactory cannot build a UIMessage, the message is neither shown nor sent.
        if (uiMessage == null) {
            return;
        }

        //添加到显示队列中
        if (view == null) {
            // Without a view the method returns before sending, so the message is not sent either.
            return;
        }

        if (showElseName) {
            uiMessage.setShowElseName(true);
        }

        view.onMessageSent(uiMessage);

        // Offline push info is built only for text messages; every other type is sent with null.
        V2TIMOfflinePushInfo info = null;
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info = new V2TIMOfflinePushInfo();
            info.setAndroidHuaWeiCategory("IM");
            info.setAndroidOPPOChannelID("tuikit");
            // Text that PhoneValidator.isUnsupported flags is still sent, but with offline push
            // disabled.
            if (PhoneValidator.isUnsupported(v2TIMMessage.getTextElem().getText())) {
                info.disablePush(true);
            }
        }

        // Receiver selection matches sendMessage2: user ID for C2C, group ID otherwise.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, conversation.getType() == V2TIMConversation.V2TIM_C2C ? conversation.getUserID() : null
                , conversation.getType() != V2TIMConversation.V2TIM_C2C ? conversation.getGroupID() : null,
                0, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (view == null) return;
                        view.onMessageRevoked(uiMessage);

                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (view == null) return;
                        // Same toast rule as sendMessage2, but the failed message is then reported
                        // through onMessageReceived.
                        if (code == 10017) {
                            view.showToast("您被禁言了");
                        } else {
                            view.showToast(ImMessageSender.getErrorMessage(code, desc));
                        }
                        view.onMessageReceived(uiMessage);
                    }
                });


    }

    /**
     * Requests the first page of up to 100 conversations from offset 0 and searches it for one
     * whose ConversationCache key equals this conversation's. If a match is found, loaded stays
     * false, so the next call repeats the lookup. An empty page or no match sets loaded to true. A
     * conversation ranked past the first 100 therefore counts as missing.
     */
    public final void ensureConversation() {
        if (loaded) return;

        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> data = v2TIMConversationResult.getConversationList();
                // An empty list means this conversation cannot be in it, so loaded is set without
                // searching.
                if (data.isEmpty()) {
                    loaded = true;
                    return;
                }

                // indexOfMatch gives -1 when no element matches; any other index means the
                // conversation is already listed.
                int index = CollectionUtils.indexOfMatch(data, new CollectionUtils.Matcher2<V2TIMConversation>() {
                    @Override
                    public boolean match(V2TIMConversation v2TIMConversation) {
                        return ConversationCache.conversationKey(conversation).equals(ConversationCache.conversationKey(v2TIMConversation));
                    }
                });
                if (index != -1) return;
                loaded = true;
            }

            // Errors are ignored and leave loaded unchanged, so a later call retries the lookup.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

}
