/*
 * Loads and sends chat messages for one one-to-one or group conversation and reports the results
 * to the attached chat view. Both loaders fetch a history page from the SDK and drop deleted,
 * revoked and unwanted custom messages. They convert the rest to UIMessage through MessageFactory,
 * sort them and pass them to the view; the older-page loader also drops messages the view already
 * shows. Sending checks whether the conversation is new, notifies the view before the SDK call,
 * then reports the outcome. onDetach clears the view, which callbacks check before using it, and
 * posts a refresh event or read receipt.
 */
package com.quanevan.qingshuo.module.chat.widget;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.ReadConversationReceipt;
import com.quanevan.qingshuo.helper.MessageFactory;
import com.quanevan.qingshuo.helper.TIMSessionManager;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.network.transform.LifecycleTransformer;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.ConversationUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.MessageUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPresenterDefaultImpl extends IChatContract.IChatPresenter {

    private static final String TAG = "ChatDefaultImpl";

    /**
     * Page size for every history request. It is also the number of shown items checked for
     * duplicates when an older page is loaded.
     */
    private static final int PAGER_COUNT = 20;
    /**
     * Becomes true once checkRefreshConversation fails to find this conversation in the SDK
     * conversation list, and it is never reset. onDetach uses it to choose between a refresh event
     * and a read receipt.
     */
    private boolean newConversation = false;

    /**
     * When set, every message that is loaded, sent or resent is flagged with
     * setShowElseName(true).
     */
    private boolean showElseName;
    /**
     * The same object as mConversation, passed in by the constructor; onDetach uses it to mark
     * messages read.
     */
    private TIMConversation conversationExt;

    public ChatPresenterDefaultImpl(@NonNull IChatContract.IChatView view, @NonNull TIMConversation conversation, boolean showElseName) {
        super(view, conversation);
        this.showElseName = showElseName;
        conversationExt = conversation;
    }


    /**
     * Loads the newest page and delivers it through onLoadThisPager. An SDK error, a page left
     * empty after filtering and a conversion error all reach the view as null, so the view cannot
     * tell an empty history from a failure.
     */
    @Override
    public void loadThisPager() {

        // One-to-one conversations read C2C history keyed by the peer id. Every other type reads
        // group history, with the peer used as the group id.
        if (mConversation.getType() == TIMConversationType.C2C) {
            // A null last message makes the SDK return the most recent PAGER_COUNT messages.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(mConversation.getPeer(), PAGER_COUNT, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e(TAG, "onError", code, desc);
                    // iChatView is null after onDetach, so a late SDK error is only logged.
                    if (iChatView != null) iChatView.onLoadThisPager(null);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                    // A success that arrives after detach is discarded before any filtering work
                    // is done.
                    if (iChatView == null) return;

                    List<V2TIMMessage> data = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        // Deleted and revoked messages are skipped before the type check, whatever
                        // their element type.
                        if (v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasDeleted.getStatus() ||
                                v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasRevoked.getStatus()) {
                            continue;
                        }
                        // custom messages are kept only when they carry a cmd outside the ignored set
                        if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // The custom element's raw bytes become a string with the platform
                            // default charset before parsing.
                            String customData = new String(v2TIMMessages.get(i).getCustomElem().getData());
                            // An empty payload is never parsed, so such a custom message is
                            // dropped.
                            if (!customData.equals("")) {
                                try {
                                    JsonObject jsonObject = new JsonParser().parse(customData).getAsJsonObject();
                                    if (jsonObject.get("cmd") != null) {
                                        // The payload is parsed a second time to read cmd.
                                        // getAsInt throws when cmd is not a number, and the catch
                                        // below turns that into a drop.
                                        int cmd = new JsonParser().parse(customData).getAsJsonObject().get("cmd").getAsInt();
                                        if (cmd != 301 && cmd != 400 && cmd != 370
                                                && cmd != 201 && cmd != 200 && cmd != 102 && cmd != 101 && cmd != 100 && cmd != 390 && cmd != 391) {
                                            data.add(v2TIMMessages.get(i));
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // A payload that is no JSON object, or whose cmd is no number, is dropped too.
                                }
                            }
                            // Ends the custom branch whether or not the message was kept, so a
                            // custom message never falls through to the generic add below.
                            continue;
                        }
                        // Every non-custom message that is neither deleted nor revoked is kept
                        // unchanged.
                        data.add(v2TIMMessages.get(i));
                    }

                    // The view gets null instead of an empty list, the same value the error paths
                    // send.
                    if (data.isEmpty()) {
                        iChatView.onLoadThisPager(null);
                        return;
                    }

                    // The kept messages are converted to UIMessage objects, and AsyncCall is
                    // applied before the lifecycle transformer. If the view is gone by this point,
                    // a null-lifecycle transformer replaces bindOnDestroy.
                    MessageFactory.generateMsgObservable(data)
                            .compose(new AsyncCall<>())
                            .compose(iChatView == null ? LifecycleTransformer.createNull() : iChatView.bindOnDestroy())
                            .subscribe(new Observer<List<UIMessage>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<UIMessage> uiMessages) {
                                    // Sorting uses UIMessage's natural order, so the view gets the
                                    // page in that order, not in the order the SDK returned.
                                    Collections.sort(uiMessages);
                                    if (showElseName) {
                                        for (UIMessage message : uiMessages) {
                                            message.setShowElseName(true);
                                        }
                                    }
                                    // An empty conversion result is passed on as an empty list
                                    // here, unlike loadLastPager, which turns it into null.
                                    iChatView.onLoadThisPager(uiMessages);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A conversion error shows a fixed error toast and still ends
                                    // the load with null.
                                    iChatView.showErrorToast("聊天服务器异常");
                                    iChatView.onLoadThisPager(null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        } else {
            // Same pipeline as the C2C branch above, with only the SDK call changed. Both copies
            // of the filter must be changed together, or a message would show in one conversation
            // type but not in the other.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(mConversation.getPeer(), PAGER_COUNT, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e(TAG, "onError", code, desc);
                    // As in the C2C branch, a late error after detach is only logged.
                    if (iChatView != null) iChatView.onLoadThisPager(null);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                    // Results that arrive after detach are dropped.
                    if (iChatView == null) return;

                    List<V2TIMMessage> data = new ArrayList<>();
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasDeleted.getStatus() ||
                                v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasRevoked.getStatus()) {
                            continue;
                        }
                        // custom messages are kept only when they carry a cmd outside the ignored set
                        if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // The payload bytes are read the same way as in the C2C branch, so an
                            // empty custom payload is dropped here as well.
                            String customData = new String(v2TIMMessages.get(i).getCustomElem().getData());
                            if (!customData.equals("")) {
                                try {
                                    JsonObject jsonObject = new JsonParser().parse(customData).getAsJsonObject();
                                    if (jsonObject.get("cmd") != null) {
                                        int cmd = new JsonParser().parse(customData).getAsJsonObject().get("cmd").getAsInt();
                                        // This ignored cmd set must match the other three copies
                                        // in this class, in both branches of both loaders.
                                        if (cmd != 301 && cmd != 400 && cmd != 370
                                                && cmd != 201 && cmd != 200 && cmd != 102 && cmd != 101 && cmd != 100 && cmd != 390 && cmd != 391) {
                                            data.add(v2TIMMessages.get(i));
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // A payload that is no JSON object, or whose cmd is no number, is dropped too.
                                }
                            }
                            // Keeps custom messages out of the generic add that follows.
                            continue;
                        }
                        data.add(v2TIMMessages.get(i));
                    }

                    // A group page with nothing left after filtering reports null, like the C2C
                    // branch.
                    if (data.isEmpty()) {
                        iChatView.onLoadThisPager(null);
                        return;
                    }

                    MessageFactory.generateMsgObservable(data)
                            .compose(new AsyncCall<>())
                            .compose(iChatView == null ? LifecycleTransformer.createNull() : iChatView.bindOnDestroy())
                            .subscribe(new Observer<List<UIMessage>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<UIMessage> uiMessages) {
                                    // The group page is sorted by UIMessage's natural order before
                                    // showElseName is applied.
                                    Collections.sort(uiMessages);
                                    if (showElseName) {
                                        for (UIMessage message : uiMessages) {
                                            message.setShowElseName(true);
                                        }
                                    }
                                    iChatView.onLoadThisPager(uiMessages);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Same fixed toast and null result as the C2C branch.
                                    iChatView.showErrorToast("聊天服务器异常");
                                    iChatView.onLoadThisPager(null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        }
    }

    /**
     * Loads the page older than the view's oldest message and delivers it through onLoadLastPager.
     * Unlike loadThisPager, it removes messages the view already shows, and it also reports null
     * when the conversion result is empty.
     */
    @Override
    public void loadLastPager() {
        // Type value 1 selects the C2C history call, while loadThisPager compares with
        // TIMConversationType.C2C; any other value reads group history.
        if (mConversation.getType().value() == 1) {
            // The view's oldest message is the anchor, so the SDK returns up to PAGER_COUNT
            // messages older than it.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(mConversation.getPeer(), PAGER_COUNT, iChatView.getOldestMsg(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e(TAG, "onError", code, desc);
                    if (iChatView != null) iChatView.onLoadLastPager(null);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                    // Results that arrive after detach are dropped before any filtering.
                    if (iChatView == null) return;

                    List<V2TIMMessage> data = new ArrayList<>();

                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasDeleted.getStatus() ||
                                v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasRevoked.getStatus()) {
                            continue;
                        }
                        // custom messages are kept only when they carry a cmd outside the ignored set
                        if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // Custom payload bytes are read and checked against the same ignored
                            // cmd set as in loadThisPager.
                            String customData = new String(v2TIMMessages.get(i).getCustomElem().getData());
                            if (!customData.equals("")) {
                                try {
                                    JsonObject jsonObject = new JsonParser().parse(customData).getAsJsonObject();
                                    if (jsonObject.get("cmd") != null) {
                                        int cmd = new JsonParser().parse(customData).getAsJsonObject().get("cmd").getAsInt();
                                        if (cmd != 301 && cmd != 400 && cmd != 370
                                                && cmd != 201 && cmd != 200 && cmd != 102 && cmd != 101 && cmd != 100 && cmd != 390 && cmd != 391) {
                                            data.add(v2TIMMessages.get(i));
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // A payload that is no JSON object, or whose cmd is no number, is dropped too.
                                }
                            }
                            // The custom branch always ends here, whether or not the message was
                            // kept.
                            continue;
                        }
                        data.add(v2TIMMessages.get(i));
                    }

                    // First empty check: every fetched message was filtered out.
                    if (data.isEmpty()) {
                        iChatView.onLoadLastPager(null);
                        return;
                    }

                    // The adapter list is read as V2TIMMessage items, and only its first
                    // PAGER_COUNT entries are compared. Example: with 35 shown items the first 20
                    // are checked; with 8 shown items all 8 are.
                    List adapterList = iChatView.getAdapterList();
                    List<V2TIMMessage> shownMessages = new ArrayList<>();
                    if (!adapterList.isEmpty()) {
                        if (adapterList.size() > PAGER_COUNT) {
                            shownMessages.addAll(adapterList.subList(0, PAGER_COUNT));
                        } else
                            shownMessages.addAll(adapterList);
                    }

                    // Each shown message removes at most one fetched message with the same id. The
                    // break is required: after a removal, the inner for-each would throw
                    // ConcurrentModificationException on its next step.
                    for (V2TIMMessage message : shownMessages) {
                        for (V2TIMMessage v2TIMMessage : data) {
                            if (v2TIMMessage.getMsgID().equals(message.getMsgID())) {
                                data.remove(v2TIMMessage);
                                break;
                            }
                        }
                    }

                    // Second empty check: every fetched message may already be on screen, and the
                    // view gets null for that too.
                    if (data.isEmpty()) {
                        iChatView.onLoadLastPager(null);
                        return;
                    }

                    // Only the fetched messages that remain are converted, with the same
                    // transformers as in loadThisPager.
                    MessageFactory.generateMsgObservable(data)
                            .compose(new AsyncCall<>())
                            .compose(iChatView == null ? LifecycleTransformer.createNull() : iChatView.bindOnDestroy())
                            .subscribe(new Observer<List<UIMessage>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<UIMessage> uiMessages) {
                                    // An empty conversion result is reported as null, matching the
                                    // empty-fetch case.
                                    if (uiMessages.isEmpty()) {
                                        iChatView.onLoadLastPager(null);
                                        return;
                                    }
                                    // Sorted into UIMessage's natural order before the view
                                    // prepends or merges the older page.
                                    Collections.sort(uiMessages);
                                    if (showElseName) {
                                        for (UIMessage message : uiMessages) {
                                            message.setShowElseName(true);
                                        }
                                    }
                                    iChatView.onLoadLastPager(uiMessages);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A conversion error shows the fixed toast and ends the
                                    // older-page load with null.
                                    iChatView.showErrorToast("聊天服务器异常");
                                    iChatView.onLoadLastPager(null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            });
        } else {
            // The group copy of the C2C branch above, anchored on the same oldest message and
            // using the peer as the group id.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(mConversation.getPeer(), PAGER_COUNT, iChatView.getOldestMsg(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e(TAG, "onError", code, desc);
                    // A late SDK error after detach is only logged.
                    if (iChatView != null) iChatView.onLoadLastPager(null);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                    // Results that arrive after detach are dropped.
                    if (iChatView == null) return;

                    List<V2TIMMessage> data = new ArrayList<>();
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasDeleted.getStatus() ||
                                v2TIMMessages.get(i).getStatus() == TIMMessageStatus.HasRevoked.getStatus()) {
                            continue;
                        }
                        // custom messages are kept only when they carry a cmd outside the ignored set
                        if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // The same custom-payload filter as the other branches, including the
                            // silent drop of payloads that fail to parse.
                            String customData = new String(v2TIMMessages.get(i).getCustomElem().getData());
                            if (!customData.equals("")) {
                                try {
                                    JsonObject jsonObject = new JsonParser().parse(customData).getAsJsonObject();
                                    if (jsonObject.get("cmd") != null) {
                                        int cmd = new JsonParser().parse(customData).getAsJsonObject().get("cmd").getAsInt();
                                        if (cmd != 301 && cmd != 400 && cmd != 370
                                                && cmd != 201 && cmd != 200 && cmd != 102 && cmd != 101 && cmd != 100 && cmd != 390 && cmd != 391) {
                                            data.add(v2TIMMessages.get(i));
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // A payload that is no JSON object, or whose cmd is no number, is dropped too.
                                }
                            }
                            // Keeps custom messages out of the generic add that follows.
                            continue;
                        }
                        data.add(v2TIMMessages.get(i));

                    }

                    if (data.isEmpty()) {
                        iChatView.onLoadLastPager(null);
                        return;
                    }

                    // Group pages are checked for duplicates against the same first PAGER_COUNT
                    // adapter entries.
                    List adapterList = iChatView.getAdapterList();
                    List<V2TIMMessage> shownMessages = new ArrayList<>();
                    if (!adapterList.isEmpty()) {
                        if (adapterList.size() > PAGER_COUNT) {
                            shownMessages.addAll(adapterList.subList(0, PAGER_COUNT));
                        } else
                            shownMessages.addAll(adapterList);
                    }

                    // The break after each removal matters here for the same reason as in the C2C
                    // branch.
                    for (V2TIMMessage message : shownMessages) {
                        for (V2TIMMessage v2TIMMessage : data) {
                            if (v2TIMMessage.getMsgID().equals(message.getMsgID())) {
                                data.remove(v2TIMMessage);
                                break;
                            }
                        }
                    }

                    // Reports null when every remaining message is already shown.
                    if (data.isEmpty()) {
                        iChatView.onLoadLastPager(null);
                        return;
                    }

                    MessageFactory.generateMsgObservable(data)
                            .compose(new AsyncCall<>())
                            .compose(iChatView == null ? LifecycleTransformer.createNull() : iChatView.bindOnDestroy())
                            .subscribe(new Observer<List<UIMessage>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<UIMessage> uiMessages) {
                                    // An empty conversion result is reported as null.
                                    if (uiMessages.isEmpty()) {
                                        iChatView.onLoadLastPager(null);
                                        return;
                                    }
                                    // Sorted into UIMessage's natural order before delivery.
                                    Collections.sort(uiMessages);
                                    if (showElseName) {
                                        for (UIMessage message : uiMessages) {
                                            message.setShowElseName(true);
                                        }
                                    }
                                    iChatView.onLoadLastPager(uiMessages);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A conversion error shows the fixed toast and ends the group
                                    // load with null.
                                    iChatView.showErrorToast("聊天服务器异常");
                                    iChatView.onLoadLastPager(null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        }
    }

    /**
     * Sends a new message. The view gets onSendMsgStart before the SDK call, then onSendMsgSuccess
     * or onSendMsgFailure with the same UIMessage, unless it has detached in the meantime.
     */
    @Override
    public void sendMsg(@NonNull V2TIMMessage timMessage) {

        // Runs before anything else, even for a message that cannot be converted, so onDetach
        // knows whether this conversation was new.
        checkRefreshConversation();

        // Converts by the message's own type; a null result means that type could not be
        // converted.
        final UIMessage uiMessage = MessageFactory.generateMsgByType(timMessage);

        //解析一种消息失败
        if (uiMessage == null || iChatView == null) {
            // A message that cannot be converted, or a detached view, ends the call before
            // anything is sent.
            return;
        }

        if (showElseName) {
            uiMessage.setShowElseName(true);
        }

        // The view is told before the SDK call, so it can show the message in a pending state
        // right away.
        iChatView.onSendMsgStart(uiMessage);


        // Non-text messages pass null push info and keep the SDK defaults. For text, a push-info
        // object is always created, and offline push is turned off when
        // ConversationUtils.judgeMessageContainerPhone returns true for the text.
        V2TIMOfflinePushInfo offlinePushInfo = null;
        if(timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
            offlinePushInfo = new V2TIMOfflinePushInfo();
                String chatMsg;
                chatMsg = timMessage.getTextElem().getText();
                if (ConversationUtils.judgeMessageContainerPhone(chatMsg)) {
                    offlinePushInfo.disablePush(true);
                }
        }
        // The peer is passed as the receiver for type value 1 and as the group id otherwise, with
        // the other argument null. The false flag means the send is not limited to online users.
        V2TIMManager.getMessageManager().sendMessage(timMessage,
                mConversation.getType().value() == 1 ? mConversation.getPeer() : null,
                mConversation.getType().value() != 1 ? mConversation.getPeer() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                        // A callback after detach is ignored. Code 10017 gets a fixed toast; every
                        // other code is turned into text by MessageUtils.showTIMErrorMessage.
                        if (iChatView == null) return;
                        //消息发送失败
                        if (code == 10017) iChatView.showToast("您被禁言了");
                        else
                            iChatView.showToast(MessageUtils.showTIMErrorMessage(code, desc));
                        // The view learns of the failure whichever toast was shown.
                        iChatView.onSendMsgFailure(uiMessage);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (iChatView == null) return;
                        // Reports success on the UIMessage created before sending, not on the
                        // message the SDK returns.
                        iChatView.onSendMsgSuccess(uiMessage);
                    }
                });
    }

    /**
     * Sends the SDK message wrapped by an existing UIMessage again and reports on that same
     * UIMessage. It skips checkRefreshConversation and onSendMsgStart and always passes null push
     * info, so sendMsg's phone-number push check does not apply.
     */
    @Override
    public void resendMsg(@NonNull UIMessage msg) {
        if (showElseName) {
            msg.setShowElseName(true);
        }
        // Routes receiver and group id by type value 1 in the same way as sendMsg.
        V2TIMManager.getMessageManager().sendMessage(msg.getRealMessage(),
                mConversation.getType().value() == 1 ? mConversation.getPeer() : null,
                mConversation.getType().value() != 1 ? mConversation.getPeer() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                        // A callback after detach is ignored; code 10017 gets the same fixed toast
                        // as in sendMsg.
                        if (iChatView == null) return;
                        //消息发送失败
                        if (code == 10017) iChatView.showToast("您被禁言了");
                        else {
                            iChatView.showToast(MessageUtils.showTIMErrorMessage(code, desc));
                        }
                        // Failure and success are both reported on the original UIMessage passed
                        // in.
                        iChatView.onSendMsgFailure(msg);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (iChatView == null) return;
                        iChatView.onSendMsgSuccess(msg);

                    }
                });
    }

    /**
     * Marks the conversation as new when the SDK conversation list is empty or holds no entry
     * whose TIMSessionManager.getChatSign equals this conversation's. While the flag is false, the
     * list is scanned again on every send; once it is true, the method returns at once.
     */
    private void checkRefreshConversation() {

        if (newConversation) return;
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        if (conversationList.isEmpty()) {
            newConversation = true;
        } else {
            int index = CollectionUtils.searchFirstIndex(conversationList, new CollectionUtils.Predicate<TIMConversation>() {
                @Override
                public boolean process(TIMConversation conversation) {
                    // Conversations are matched by their chat sign, not by object identity.
                    return TIMSessionManager.getChatSign(mConversation).equals(TIMSessionManager.getChatSign(conversation));
                }
            });
            // An index of -1 marks the conversation as new.
            if (index == -1)
                newConversation = true;
        }
    }

    /**
     * Clearing iChatView first makes every pending SDK and conversion callback drop its result. A
     * conversation marked new posts the conversation-request tag event. Otherwise the conversation
     * is marked read through setReadMessage(null, null), and a ReadConversationReceipt carrying
     * the peer and the type name is posted.
     */
    @Override
    public void onDetach() {
        iChatView = null;
        if (newConversation) {
            EventHelper.postByTag("chat_conversation_request");
        } else {
            conversationExt.setReadMessage(null, null);
            // The receipt holds the type's enum name, so receivers compare it as a string.
            EventHelper.post("chat_conversation_read", new ReadConversationReceipt(mConversation.getPeer(),
                    mConversation.getType().name()));
        }
    }

}
