/*
 * Turns Tencent IM V2TIMMessage objects into the app's UIMessage subclasses and sorts custom
 * messages by their JSON payload. createUIMessage picks a subclass by element type; for custom
 * elements it tries the chat-room description, the mentor-greeting cmd, the "Dynamic_Comment"
 * description and then the numeric "cmd" field, in that order. Group tips become text through
 * buildGroupTipText. convertMessages runs createUIMessage over a list and records each sender's
 * positions, and fillSenderInfo then fetches all those senders' profiles in one batched request
 * and writes avatar, nickname and account details into the messages before emitting the list. The
 * is* predicates and dispatchGroupTips let callers test or route a single message without building
 * a UIMessage; every method is static and the only field is the log tag.
 */
package app.message;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.ModifyPriceBean;
import com.quanevan.qingshuo.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuo.module.chat.bean.MeditationMessageBean;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuo.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.chat.message.AssessmentMessage;
import com.quanevan.qingshuo.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuo.module.chat.message.DynamicCommentMessage;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.module.chat.message.ImageMessage;
import com.quanevan.qingshuo.module.chat.message.MeditationMessage;
import com.quanevan.qingshuo.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuo.module.chat.message.ModifyPriceMessage;
import com.quanevan.qingshuo.module.chat.message.NoResponseTextMessage;
import com.quanevan.qingshuo.module.chat.message.OpenPourMessage;
import com.quanevan.qingshuo.module.chat.message.OrderMessage;
import com.quanevan.qingshuo.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuo.module.chat.message.SoundMessage;
import com.quanevan.qingshuo.module.chat.message.TextMessage;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.util.EmptyUtils;
import app.util.LogUtil;
import app.util.PhoneValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageFactory {
    /**
     * Log tag passed to LogUtil.error when the profile lookup in fillSenderInfo fails.
     */
    public static final String TAG = "MessageFactory";

    /**
     * Returns a TIMChatRoom only for a custom element whose JSON payload parses and whose desc is
     * exactly "Chat_Room". Any other element type, an empty payload, a parse exception (printed,
     * not rethrown) or a different desc all yield null, so callers can use a null result as "not a
     * chat room".
     */
    public static TIMChatRoom parseChatRoom(@NonNull V2TIMElem elem) {
        if (elem instanceof V2TIMCustomElem) {
            // An empty payload is rejected before Gson runs, so an empty byte array never reaches
            // the parser.
            if (new String(((V2TIMCustomElem) elem).getData()).equals("")) return null;

            try {
                TIMChatRoom chatRoom = new Gson().fromJson(new String(((V2TIMCustomElem) elem).getData()), TIMChatRoom.class);
                // The null check comes first so that a payload without a desc field falls through
                // to null rather than throwing.
                if (chatRoom.getDesc() != null && chatRoom.getDesc().equals("Chat_Room")) {
                    return chatRoom;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Convenience overload; it relies on the message carrying a custom element, which
     * createUIMessage guarantees by calling it only in the custom case.
     */
    public static TIMChatRoom parseChatRoom(@NonNull V2TIMMessage message) {
        return parseChatRoom(message.getCustomElem());
    }

    /**
     * Precondition: elem must be a V2TIMCustomElem, since it is cast without an instanceof check.
     * Gson is only reached when the elem's description is exactly "Dynamic_Comment"; it then parses
     * the payload. Every other message returns null.
     */
    public static TIMDynamicComment parseDynamicComment(@NonNull V2TIMElem elem) {
        if ("Dynamic_Comment".equals(((V2TIMCustomElem) elem).getDescription())) {
            try {
                return new Gson().fromJson(new String(((V2TIMCustomElem) elem).getData()), TIMDynamicComment.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same precondition as the element overload: the message's custom element is cast without a
     * type check.
     */
    public static TIMDynamicComment parseDynamicComment(@NonNull V2TIMMessage message) {
        return parseDynamicComment(message.getCustomElem());
    }

    /**
     * Routes join, leave and info-change group tips to the listener and returns true when the tip
     * type is one of those six; it returns false for non-tip messages and for any other tip type.
     * A null listener is allowed: the matching tip is still reported as handled and nothing is
     * called.
     */
    public static boolean dispatchGroupTips(V2TIMMessage v2TIMMessage, GroupTipsListener groupTipsListener) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            V2TIMGroupTipsElem elem = v2TIMMessage.getGroupTipsElem();
            switch (elem.getType()) {
                // Being invited and joining both count as joining, so the listener sees a single
                // event for either.
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                    if (groupTipsListener != null)
                        groupTipsListener.onGroupJoined(elem.getGroupID());
                    return true;
                // Being kicked and quitting both count as leaving.
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                    if (groupTipsListener != null) groupTipsListener.onGroupLeft(elem.getGroupID());
                    return true;
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                    if (groupTipsListener != null) {
                        // The message timestamp is multiplied by 1000 before it reaches the
                        // listener, so a timestamp of 5 arrives as 5000; the member list is passed
                        // as its toString() text, not as structured data.
                        groupTipsListener.onMemberListChanged(elem.getGroupID(), v2TIMMessage.getTimestamp() * 1000, elem.getMemberList().toString());
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the custom payload as text only when it equals "Chat_Mentor_Greeting"; every other
     * payload gives an empty string, never null. The element is cast to V2TIMCustomElem without a
     * check, so only custom elements may be passed.
     */
    public static String parseMentorGreeting(@NonNull V2TIMElem elem) {
        V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
        if (new String(customElem.getData()).equals("Chat_Mentor_Greeting")) {
            String text = new String(customElem.getData());
            if (!EmptyUtils.isEmpty(text)){
                return  text;
            } else {
                return new String(customElem.getData());
            }
        }
        return "";
    }

    /**
     * Builds the UIMessage subclass for one IM message, or null when the message should not be
     * shown. Null comes back for video, file, location and none elements, for custom payloads that
     * match nothing or carry cmd 370, 415, 200 or 201, and for group tips that produce no text.
     */
    public static UIMessage createUIMessage(@NonNull V2TIMMessage v2TIMMessage) {

        UIMessage message = null;
        switch (v2TIMMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                // Text elements are left null here on purpose; the fallback after the switch turns
                // them into a TextMessage.
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // The checks run in a fixed order and the first match wins, so a payload that is
                // both a chat room and carries a cmd is always built as a ChatRoomMessage.
                TIMChatRoom timChatRoom = parseChatRoom(v2TIMMessage);
                if (timChatRoom != null) {
                    message = new ChatRoomMessage(v2TIMMessage, timChatRoom, null);
                } else if (isMentorGreetingMessage(v2TIMMessage)) {
                    message = new MentorGreetingMessage(v2TIMMessage);
                } else {
                    TIMDynamicComment comment = parseDynamicComment(v2TIMMessage);
                    if (comment != null) {
                        message = new DynamicCommentMessage(v2TIMMessage, comment);
                    } else {
                        // From here the payload is read as JSON with a numeric "cmd" field; a
                        // payload without "cmd" leaves message null and the method returns null
                        // after the switch.
                        String data = new String(v2TIMMessage.getCustomElem().getData());
                        if (EmptyUtils.isEmpty(data)) {
                            return null;
                        }
                        if (!data.equals("")) {
                            // The parse result is cast to JsonObject, so this branch expects the
                            // payload to be a JSON object; the payload is parsed again for the cmd
                            // value on the next line.
                            if (((JsonObject)new JsonParser().parse(data)).get("cmd") != null) {
                                int type = ((JsonObject)new JsonParser().parse(data)).get("cmd").getAsInt();
                                // Cmd 370 and 415 return null directly instead of building a
                                // message, so such messages are dropped from the converted list.
                                if (type == 370) {
                                    return null;
                                } else if (type == 350) {
                                    TIMOrderComment orderComment = new Gson().fromJson(data, TIMOrderComment.class);
                                    message = new OrderMessage(v2TIMMessage, orderComment);
                                } else if (type == 351) {
                                    TIMOrderPayment payment = new Gson().fromJson(data, TIMOrderPayment.class);
                                    message = new OrderPaymentStatusMessage(v2TIMMessage, payment);
                                } else if (type == 414) {
                                    ModifyPriceBean modifyPriceBean = new Gson().fromJson(data, ModifyPriceBean.class);
                                    message = new ModifyPriceMessage(v2TIMMessage, modifyPriceBean);
                                } else if (type == 360) {
                                    TIMMessageNoResponseBean bean = new Gson().fromJson(data, TIMMessageNoResponseBean.class);
                                    message = new NoResponseTextMessage(v2TIMMessage, bean);
                                } else if (type == 415) {
                                    return null;
                                } else if (type == 416) {
                                    ModifyPriceBean bean = new Gson().fromJson(data, ModifyPriceBean.class);
                                    message = new OpenPourMessage(v2TIMMessage, bean);
                                } else if (type == 417) {
                                    BuyVipMessageBean bean = new Gson().fromJson(data, BuyVipMessageBean.class);
                                    message = new BuyVIPMessage(v2TIMMessage, bean);
                                } else if (type == 600) {
                                    MeditationMessageBean meditationMessageBean = new Gson().fromJson(data, MeditationMessageBean.class);
                                    message = new MeditationMessage(v2TIMMessage, meditationMessageBean);
                                } else if (type == 610) {//推送问卷
                                    AssessmentBean bean = new Gson().fromJson(data, AssessmentBean.class);
                                    message = new AssessmentMessage(v2TIMMessage, bean);
                                } else if (type != 201 && type != 200 && type != 370) {
                                    AgoraChatRoom agoraChatRoom = new Gson().fromJson(data, AgoraChatRoom.class);
                                    message = new ChatRoomMessage(v2TIMMessage, null, agoraChatRoom);
                                }
                            }
                        }
                    }
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                message = new ImageMessage(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                message = new SoundMessage(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                // Group tips whose text comes back null or empty yield no message, which covers
                // invite, kick and quit tips and info changes that are not name changes.
                String groupTips = buildGroupTipText(v2TIMMessage.getGroupTipsElem());
                if (!EmptyUtils.isEmpty(groupTips)) {
                    message = new GroupSystemTipMessage(v2TIMMessage, groupTips);
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                break;
        }
        if (message != null) {
            return message;
        }

        // Text and face elements fall back to a plain text message
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE || v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return new TextMessage(v2TIMMessage);
        }
        return null;
    }

    /**
     * Converts a batch and defers sender details to fillSenderInfo; the returned Observable does
     * no profile lookup until it is subscribed. Output order follows input order, minus skipped
     * and unconvertible messages.
     */
    public static Observable<List<UIMessage>> convertMessages(@NonNull List<V2TIMMessage> v2TIMMessageList) {
        List<UIMessage> uiMessages = new ArrayList<>();
        Map<String, List<Integer>> senderIndexes = new ArrayMap<>();
        for (V2TIMMessage v2TIMMessage : v2TIMMessageList) {
            // Text messages for which PhoneValidator.isUnsupported returns true are dropped before
            // conversion, so they never appear in the result or in the sender map.
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT &&
                    PhoneValidator.isUnsupported(v2TIMMessage.getTextElem().getText())) {
                continue;
            }

            UIMessage message = createUIMessage(v2TIMMessage);
            if (message != null) {
                uiMessages.add(message);
                // Groups list positions by sender account; for messages from A, B, A the map holds
                // A → [0, 2] and B → [1], so each account is looked up once however many messages
                // it sent.
                List<Integer> indexes = senderIndexes.get(message.getSenderImAccount());
                if (indexes == null) {
                    indexes = new ArrayList<>();
                    senderIndexes.put(message.getSenderImAccount(), indexes);
                }
                // The position is taken right after the add, so it always points at this message
                // in uiMessages; fillSenderInfo depends on the list not being reordered between
                // here and the lookup.
                indexes.add(uiMessages.size() - 1);
            }
        }

        return fillSenderInfo(senderIndexes, uiMessages);
    }

    /**
     * Wraps an asynchronous profile lookup in an Observable that emits the same message list once
     * and then completes. On a failed lookup the list is still emitted, only without the sender
     * details, so subscribers always get the messages unless the subscription is disposed first.
     * The callers must pass positions that are valid indexes into messages.
     */
    public static Observable<List<UIMessage>> fillSenderInfo(Map<String, List<Integer>> senderIndexes, List<UIMessage> messages) {
        return Observable.create(new ObservableOnSubscribe<List<UIMessage>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<UIMessage>> emitter) {
                if (emitter.isDisposed()) {
                    return;
                }

                // With no senders there is nothing to look up, so the list is emitted at once
                // without any IM call.
                if (senderIndexes.isEmpty()) {
                    emitter.onNext(messages);
                    emitter.onComplete();
                    return;
                }

                // The map's keys become the request list, so every distinct sender account appears
                // exactly once.
                List<String> userIDList = new LinkedList<>(senderIndexes.keySet());
                List<String> accounts = new ArrayList<>();
                for (int i = 0; i < userIDList.size(); i++) {
                    accounts.add(userIDList.get(i));
                }

                // The result arrives in an IM callback, so onNext is called from that callback
                // rather than from the subscribing thread.
                V2TIMManager.getFriendshipManager().getFriendsInfo(accounts, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfoResult> v2TIMUserFullInfos) {
                        for (V2TIMFriendInfoResult v2TIMFriendInfoResult : v2TIMUserFullInfos) {
                            V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMFriendInfoResult.getFriendInfo().getUserProfile();
                            // Each returned profile is matched back to its sender by user ID, and
                            // every message from that sender receives the same avatar, placeholder
                            // and nickname.
                            for (Integer index : senderIndexes.get(v2TIMUserFullInfo.getUserID())) {
                                // The only difference between the branches is the placeholder
                                // drawable; a signature recognised by
                                // SignatureUtils.isCustomerServiceSignature gets the
                                // customer-service icon, any other gets the default user icon.
                                if (SignatureUtils.isCustomerServiceSignature(v2TIMUserFullInfo.getSelfSignature())) {
                                    messages.get(index).setSenderAvatar(v2TIMUserFullInfo.getFaceUrl());
                                    messages.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_chat_customer_default);
                                    messages.get(index).setSenderNickName(v2TIMUserFullInfo.getNickName());
                                } else {
                                    messages.get(index).setSenderAvatar(v2TIMUserFullInfo.getFaceUrl());
                                    messages.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                                    messages.get(index).setSenderNickName(v2TIMUserFullInfo.getNickName());
                                }
                                // When SignatureUtils.parseAccountInfo can read the signature, its
                                // first value is stored as the sender account string and its
                                // second as the user type; a null pair leaves both untouched.
                                Pair<Long, Integer> pair = SignatureUtils.parseAccountInfo(v2TIMUserFullInfo.getSelfSignature());
                                if (pair != null) {
                                    messages.get(index).setSenderAccount(pair.first + "");
                                    messages.get(index).setSenderUserType(pair.second);
                                }
                            }

                        }
                        // The dispose check sits after the loop, so a disposed subscriber still
                        // has its message objects updated but receives no emission.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(messages);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.error(TAG, "onError", code, desc);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(messages);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Produces the display text for a group tip, or null when there is nothing to show. Only join,
     * group-name change and mute-state change tips produce text; every other tip type falls to the
     * null at the end.
     */
    public static String buildGroupTipText(V2TIMGroupTipsElem elem) {
        List<V2TIMGroupMemberInfo> groupMemberInfoList = elem.getMemberList();
        StringBuilder builder = new StringBuilder();
        switch (elem.getType()) {

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                // An empty member list returns null before the builder is touched.
                if (groupMemberInfoList.isEmpty()) {
                    return null;
                }
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : groupMemberInfoList) {
                    // Only the first nickname that leaves the builder non-empty is appended; later
                    // members are counted, not named.
                    if (builder.length() == 0) {
                        builder.append(v2TIMGroupMemberInfo.getNickName());
                    }
                }
                // Three joiners named Ann, Bob and Cy give "Ann等3人进入群组"; Ann alone gives
                // "Ann进入群组".
                if (groupMemberInfoList.size() > 1) {
                    builder.append("等").append(groupMemberInfoList.size()).append("人进入群组");
                } else {
                    builder.append("进入群组");
                }
                return builder.toString();

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                List<V2TIMGroupChangeInfo> groupChangeInfoList = elem.getGroupChangeInfoList();
                // Returns on the first name change in the list; other kinds of group-info change
                // are skipped.
                for (V2TIMGroupChangeInfo changeInfo : groupChangeInfoList) {
                    if (changeInfo.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                        return "修改群名称为" + changeInfo.getValue();
                    }
                }
                // With no name change the break leads to the null return at the end, so
                // createUIMessage shows nothing for such tips.
                break;

            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                List<V2TIMGroupMemberChangeInfo> changeInfoList = elem.getMemberChangeInfoList();
                // A change list that EmptyUtils.isNull reports gives null instead of partial text.
                if (EmptyUtils.isNull(changeInfoList)) {
                    return null;
                }
                // The wording follows the last changed member
                boolean muteUser = true;
                for (V2TIMGroupMemberChangeInfo changeInfo : changeInfoList) {
                    // A mute time above zero counts as muting; zero or less counts as lifting the
                    // mute.
                    if (changeInfo.getMuteTime() > 0) {
                        muteUser = true;
                        //禁言
                        if (builder.length() == 0) {
                            // The nickname comes from the member list by matching user ID, and
                            // only while the builder is still empty, so only the first change
                            // entry with a matching member is named.
                            for (V2TIMGroupMemberInfo groupMemberInfo : groupMemberInfoList) {
                                if (groupMemberInfo.getUserID().equals(changeInfo.getUserID())) {
                                    builder.append(groupMemberInfo.getNickName());
                                }
                            }
                        }
                    } else {
                        muteUser = false;
                        //解开禁言
                        if (builder.length() == 0) {
                            for (V2TIMGroupMemberInfo groupMemberInfo : groupMemberInfoList) {
                                if (groupMemberInfo.getUserID().equals(changeInfo.getUserID())) {
                                    builder.append(groupMemberInfo.getNickName());
                                }
                            }
                        }
                    }
                }
                // For two changes where the first mutes Ann and the last unmutes Bob, the text is
                // "Ann等2人的禁言限制被取消", because the name comes from the first entry and the wording
                // from the last.
                if (changeInfoList.size() > 1) {
                    builder.append("等").append(changeInfoList.size()).append(muteUser ? "人被禁言" : "人的禁言限制被取消");
                } else {
                    builder.append(muteUser ? "被禁言" : "的禁言限制被取消");
                }
                return builder.toString();
        }

        // Reached for tip types with no text branch and for group-info changes without a name
        // change.
        return null;
    }

    /**
     * True only for a custom message whose payload is a JSON object containing a "channelId" key,
     * whatever its value; any parse failure counts as false.
     */
    public static boolean isChannelMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("channelId") != null) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for a custom message whose JSON payload has "cmd" equal to 610, the value
     * createUIMessage turns into an AssessmentMessage; unparsable payloads and non-numeric cmd
     * values give false through the catch.
     */
    public static boolean isAssessmentMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 610) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Gson parses the payload into a TIMChatRoom and compares desc to "Chat_Room"; a missing desc
     * throws inside the try, so it gives false rather than an exception.
     */
    public static boolean isChatRoomMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (new String(data).equals("")) return false;

            try {
                return new Gson().fromJson(new String(data), TIMChatRoom.class).getDesc().equals("Chat_Room");
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }

    /**
     * Checks only the element description, without reading the payload, matching the test
     * parseDynamicComment uses.
     */
    public static boolean isDynamicCommentMessage(@NonNull V2TIMMessage v2TIMMessage) {
        return v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && "Dynamic_Comment".equals(v2TIMMessage.getCustomElem().getDescription());
    }

    /**
     * True when the payload's cmd is 390 or 391; the payload is parsed again for each comparison,
     * so both values are read from the same text.
     */
    public static boolean isCmd390Or391Message(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 390 ||
                                    ((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 391) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 600, the value createUIMessage builds into a MeditationMessage.
     */
    public static boolean isMeditationMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 600) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 380; createUIMessage uses this to send such payloads to
     * MentorGreetingMessage before the cmd dispatch.
     */
    public static boolean isMentorGreetingMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 380) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 350, which createUIMessage parses as a TIMOrderComment.
     */
    public static boolean isOrderMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 350) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 414, which createUIMessage builds into a ModifyPriceMessage.
     */
    public static boolean isModifyPriceMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 414) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 360, which createUIMessage builds into a NoResponseTextMessage.
     */
    public static boolean isNoResponseMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 360) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 351, which createUIMessage builds into an OrderPaymentStatusMessage.
     */
    public static boolean isOrderPaymentMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 351) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 230; the payload is guarded only by EmptyUtils.isNull, without the
     * separate getData() null test used in most sibling checks.
     */
    public static boolean isCmd230Message(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 230) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only for cmd 417, which createUIMessage builds into a BuyVIPMessage.
     */
    public static boolean isBuyVipMessage(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 417) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True for cmd 415 or 416; in createUIMessage 415 yields no message while 416 becomes an
     * OpenPourMessage, so this test covers both outcomes.
     */
    public static boolean isCmd415Or416Message(@NonNull V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.getCustomElem().getData() != null) {
            byte[] data = v2TIMMessage.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                String json = new String(data);
                try {
                    if (!json.equals("")) {
                        if (((JsonObject) new JsonParser().parse(json)).get("cmd") != null) {
                            if (((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 415 || ((JsonObject) new JsonParser().parse(json)).get("cmd").getAsInt() == 416) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }
}
