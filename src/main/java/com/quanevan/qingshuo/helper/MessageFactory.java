/*
 * Turns IM SDK messages into the app's UIMessage subclasses and fills in sender profile data.
 * generateMsgObservable filters and converts a batch with generateMsgByType, recording for each
 * sender account the positions of its messages. It then hands the list to an Observable that runs
 * a profile lookup on subscription and writes avatar, nickname, account and user type back into
 * those positions before emitting that same list. generateMsgByType picks a subclass from the
 * element type and, for custom elements, from the payload's description or its JSON "cmd" field,
 * using the format helpers that parse the same payloads. getGroupTipMsgSummary builds display text
 * for group tips, and formatGroupSystemMsg routes group tips to an OnGroupSystemMsgListener.
 */
package com.quanevan.qingshuo.helper;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import app.message.MessageUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.ModifyPriceBean;
import com.quanevan.qingshuo.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuo.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.chat.contract.MentorOrderConstants;
import com.quanevan.qingshuo.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.quanevan.qingshuo.module.chat.message.DynamicCommentMessage;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.module.chat.message.ImageMessage;
import com.quanevan.qingshuo.module.chat.message.MentorGreetingMessage;
import com.quanevan.qingshuo.module.chat.message.ModifyPriceMessage;
import com.quanevan.qingshuo.module.chat.message.NoResponseTextMessage;
import com.quanevan.qingshuo.module.chat.message.OpenPourMessage;
import com.quanevan.qingshuo.module.chat.message.OrderMessage;
import com.quanevan.qingshuo.module.chat.message.OrderPaymentStatusMessage;
import com.quanevan.qingshuo.module.chat.message.SoundMessage;
import com.quanevan.qingshuo.module.chat.message.TextMessage;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.utils.ConversationUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers only; the class keeps no state between calls.
 */
public class MessageFactory {
    /**
     * Tag for the Logger.e call made when the profile lookup fails.
     */
    private static final String TAG = "MessageFactory";

    /**
     * Converts srcList in order when called, not on subscribe, and returns an Observable that
     * emits the converted list once sender profiles are resolved or the lookup fails.
     */
    public static Observable<List<UIMessage>> generateMsgObservable(
            @NonNull List<V2TIMMessage> srcList) {

        final List<UIMessage> msgList = new ArrayList<>();
        // Maps each sender IM account to the indexes of its messages in msgList, so one profile
        // answer can be applied to all of them; e.g. senders A, B, A give A -> [0, 2] and B ->
        // [1].
        final Map<String, List<Integer>> userSenderMsgMap = new ArrayMap<>();
        for (V2TIMMessage msg : srcList) {
            // Text messages for which ConversationUtils.judgeMessageContainerPhone returns true
            // are dropped before conversion and never appear in the result.
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                    && ConversationUtils.judgeMessageContainerPhone(msg.getTextElem().getText()))
                continue;

            UIMessage currentMsg = generateMsgByType(msg);
            // Types that generateMsgByType maps to null are skipped, so msgList indexes need not
            // match srcList indexes.
            if (currentMsg == null) {
                continue;
            }

            msgList.add(currentMsg);

            List<Integer> indexList = userSenderMsgMap
                    .get(currentMsg.getSenderImAccount());
            if (indexList == null) {
                indexList = new ArrayList<>();
                userSenderMsgMap.put(currentMsg.getSenderImAccount(), indexList);
            }
            // The index is taken after the add, so size() - 1 is the position of currentMsg.
            indexList.add(msgList.size() - 1);
        }
        return generateMsgSenderDataObservable(userSenderMsgMap, msgList);
    }

    private static Observable<List<UIMessage>> generateMsgSenderDataObservable(
            final Map<String, List<Integer>> userSenderMsgMap, final List<UIMessage> msgList) {
        // Work is deferred until subscription; each subscriber triggers its own profile request,
        // and all of them write into the same msgList instance.
        return Observable.create(new ObservableOnSubscribe<List<UIMessage>>() {
            @Override
            public void subscribe(@NotNull
                                          final ObservableEmitter<List<UIMessage>> e) {
                // Nothing is emitted to a subscriber already disposed before the work starts.
                if (e.isDisposed()) {
                    return;
                }
                // Every kept message adds a key, so an empty map means an empty list, which is
                // emitted without any profile request.
                if (userSenderMsgMap.isEmpty()) {
                    e.onNext(msgList);
                    e.onComplete();
                    return;
                }
                // Request identifiers are the distinct sender accounts, one per map key.
                final List<String> userIds = new LinkedList<>(userSenderMsgMap.keySet());
                List<String> identifiers = new ArrayList<>();
                for (int i = 0; i < userIds.size(); i++) {
                    identifiers.add(userIds.get(i));
                }

                // The SDK answers through this callback; the emitter is completed from inside it,
                // so the Observable stays open until one of the two methods runs.
                TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {


                    @Override
                    public void onError(int code, String desc) {
                        // A failed lookup is not passed on as onError; subscribers get the
                        // messages without sender avatar or nickname set here.
                        Logger.e(TAG, "onError", code, desc);
                        if (e.isDisposed()) return;
                        e.onNext(msgList);
                        e.onComplete();
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // Each returned profile is matched back to its messages through the
                        // identifier key recorded earlier.
                        for (TIMUserProfile oppoInfo : timUserProfiles) {
                            List<Integer> msgIndexList = userSenderMsgMap
                                    .get(oppoInfo.getIdentifier());
                            for (Integer index : msgIndexList) {
                                // Both branches set the same avatar and nickname and differ only
                                // in the placeholder drawable: the customer icon when
                                // MessageUtils.isInvalidId reports true for this identifier, the
                                // user icon otherwise.
                                if (MessageUtils.isInvalidId(oppoInfo.getIdentifier())) {
                                    msgList.get(index).setSenderAvatar(oppoInfo.getFaceUrl());
                                    msgList.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_chat_customer_default);
                                    msgList.get(index).setSenderNickName(oppoInfo.getNickName());
                                } else {
                                    msgList.get(index).setSenderAvatar(oppoInfo.getFaceUrl());
                                    msgList.get(index).setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                                    msgList.get(index).setSenderNickName(oppoInfo.getNickName());
                                }


                                // The self signature is parsed by MessageUtils.parseLongPair; when
                                // it yields a pair, its first value (a Long) becomes the sender
                                // account string and its second (an Integer) the user type, and
                                // when it yields null those fields are left untouched.
                                Pair profile = MessageUtils.parseLongPair(oppoInfo.getSelfSignature());
                                if (profile != null) {
                                    msgList.get(index).setSenderAccount(Long.toString((Long) profile.first));
                                    msgList.get(index).setSenderUserType((Integer) profile.second);
                                }
                            }
                        }
                        // Disposal is checked after the updates, so the shared list may already be
                        // changed even when nothing is emitted.
                        if (e.isDisposed())
                            return;
                        e.onNext(msgList);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Chooses the UIMessage subclass for one SDK message, or returns null when the message is not
     * to be shown; generateMsgObservable drops those nulls.
     */
    public static UIMessage generateMsgByType(@NonNull V2TIMMessage currentMsg) {
        switch (currentMsg.getElemType()) {
            // Custom elements are tested in a fixed order: chat room desc, mentor greeting cmd,
            // dynamic comment description, then the cmd dispatch below, so a payload matching an
            // earlier test never reaches a later one.
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                TIMChatRoom chatRoom = formatChatRoomMsg(currentMsg);
                if (chatRoom != null) {
                    return new ChatRoomMessage(currentMsg, chatRoom, null);
                }

                if (isMentorGreetingMsg(currentMsg)) {
                    return new MentorGreetingMessage(currentMsg);
                }

                TIMDynamicComment dynamicComment = formatDynamicCommentMsg(currentMsg);
                if (dynamicComment != null) {
                    return new DynamicCommentMessage(currentMsg, dynamicComment);
                }

                // The custom data bytes are decoded with the platform default charset.
                String json = new String(currentMsg.getCustomElem().getData());
                if (EmptyUtils.isEmpty(json)) {
                    return null;
                }

                int number;
                try {
                    // A payload without a "cmd" field, or one that is not a JSON object, breaks
                    // out of the switch; since the element type is custom, the text check after
                    // the switch fails and null is returned.
                    if (json.equals("") || new JsonParser().parse(json).getAsJsonObject().get("cmd") == null) {
                        break;
                    }
                    // The payload is parsed again to read cmd as an int; a non-numeric cmd throws,
                    // is caught below and also ends in null.
                    number = new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt();
                } catch (Exception e) {
                    break;
                }
                if (number == MentorOrderConstants.MENTOR_CREATE_ORDER) {
                    TIMOrderComment addOrderBean = new Gson().fromJson(json, TIMOrderComment.class);
                    return new OrderMessage(currentMsg, addOrderBean);
                }

                if (number == MentorOrderConstants.USER_PAYMENT_ORDER) {
                    TIMOrderPayment bean = new Gson().fromJson(json, TIMOrderPayment.class);
                    return new OrderPaymentStatusMessage(currentMsg, bean);
                }

                if (number == MentorOrderConstants.MENTOR_MODIFY_PRICE) {
                    ModifyPriceBean modifyPriceBean = new Gson().fromJson(json, ModifyPriceBean.class);
                    return new ModifyPriceMessage(currentMsg, modifyPriceBean);
                }

                if (number == MentorOrderConstants.NO_RESPONSE_MESSAGE) {
                    TIMMessageNoResponseBean bean = new Gson().fromJson(json, TIMMessageNoResponseBean.class);
                    return new NoResponseTextMessage(currentMsg, bean);
                }

                // This cmd produces no message at all, while POUR_OUT_SWITCH_OPEN_SUCCESS below is
                // shown as an OpenPourMessage.
                if (number == MentorOrderConstants.POUR_OUT_SWITCH_OPEN) {
                    return null;
                }

                if (number == MentorOrderConstants.POUR_OUT_SWITCH_OPEN_SUCCESS) {
                    ModifyPriceBean bean = new Gson().fromJson(json, ModifyPriceBean.class);
                    return new OpenPourMessage(currentMsg, bean);
                }

                if (number == MentorOrderConstants.SEND_VIP_COUPON_MESSAGE) {
                    BuyVipMessageBean bean = new Gson().fromJson(json, BuyVipMessageBean.class);
                    return new BuyVIPMessage(currentMsg, bean);
                }

                // Call-related cmds break out of the switch and so yield null.
                if (number == AgoraConstants.SENDER_CALL_VIDEO || number == AgoraConstants.SENDER_CALL_VOICE || number == AgoraConstants.POUR_SENDER_CALL_VOICE) {
                    break;
                }

                // Any cmd not matched above lands here and is parsed as an AgoraChatRoom, so an
                // unlisted cmd still produces a ChatRoomMessage; a Gson exception here reaches the
                // caller.
                AgoraChatRoom agoraChatRoom = new Gson().fromJson(json, AgoraChatRoom.class);
                return new ChatRoomMessage(currentMsg, null, agoraChatRoom);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new SoundMessage(currentMsg);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(currentMsg);
            // Video, file and location messages are not shown.
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return null;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                // A tip whose summary is null or empty breaks out and so returns null.
                String content = getGroupTipMsgSummary(currentMsg.getGroupTipsElem());
                if (!EmptyUtils.isEmpty(content)) {
                    return new GroupSystemTipMessage(currentMsg, content);
                }
                break;
            default:
                break;
        }

        // Text and face elements reach here through the default branch; every other type that
        // broke out of the switch returns null.
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            return new TextMessage(currentMsg);
        }

        return null;
    }

    /**
     * Builds display text for a group tip, or returns null for other tip types, for a join tip
     * with no members and for an info change with no name change.
     */
    public static String getGroupTipMsgSummary(V2TIMGroupTipsElem elem) {
        List<V2TIMGroupMemberInfo> infoList = elem.getMemberList();
        StringBuilder sb = new StringBuilder();
        switch (elem.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                if (!infoList.isEmpty()) {
                    for (V2TIMGroupMemberInfo info : infoList) {
                        // Only a nickname appended while the builder is still empty is kept,
                        // normally the first member's; the rest are only counted.
                        if (sb.length() == 0) {
                            sb.append(info.getNickName());
                        }
                    }

                    // For example first nickname A with three members gives "A等3人进入群组", and a
                    // single member gives "A进入群组".
                    if (infoList.size() > 1) {
                        sb.append("等");
                        sb.append(infoList.size());
                        sb.append("人");
                        sb.append("进入群组");
                    } else {
                        sb.append("进入群组");
                    }
                    return sb.toString();
                }
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                List<V2TIMGroupChangeInfo> changeInfoList = elem.getGroupChangeInfoList();
                // Only the first ModifyName entry is reported, using its new value; other change
                // kinds give null.
                for (V2TIMGroupChangeInfo changeInfo : changeInfoList) {
                    if (changeInfo.getType() == TIMGroupTipsGroupInfoType.ModifyName.value()) {
                        return "修改群名称为" + changeInfo.getValue();
                    }
                }
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = elem.getMemberChangeInfoList();
                // No member change entries give null rather than a sentence without a subject.
                if (EmptyUtils.isEmpty(memberChangeInfoList)) {
                    return null;
                }

                // Holds the state of the last entry processed, so with mixed entries the sentence
                // follows the final one.
                boolean isMuted = true;
                for (V2TIMGroupMemberChangeInfo changeInfo : memberChangeInfoList) {
                    // An entry counts as a mute when its mute time is positive; in both branches,
                    // while the builder is empty, the nickname of the member list entry with the
                    // same user ID is appended, so the sentence names the first entry that finds a
                    // match.
                    if (0 < changeInfo.getMuteTime()) {
                        if (sb.length() == 0) {
                            for (V2TIMGroupMemberInfo info : infoList) {
                                if (info.getUserID().equals(changeInfo.getUserID())) {
                                    sb.append(info.getNickName());
                                }
                            }
                        }
                        isMuted = true;
                    } else {
                        if (sb.length() == 0) {
                            for (V2TIMGroupMemberInfo info : infoList) {
                                if (info.getUserID().equals(changeInfo.getUserID())) {
                                    sb.append(info.getNickName());
                                }
                            }
                        }
                        isMuted = false;
                    }
                }
                // For example two entries whose last has a positive mute time give "X等2人被禁言" for
                // nickname X; one entry with mute time zero gives "X的禁言限制被取消".
                if (memberChangeInfoList.size() > 1) {
                    sb.append("等");
                    sb.append(memberChangeInfoList.size());
                    if (isMuted) {
                        sb.append("人被禁言");
                    } else {
                        sb.append("人的禁言限制被取消");
                    }
                } else {
                    if (isMuted) {
                        sb.append("被禁言");
                    } else {
                        sb.append("的禁言限制被取消");
                    }
                }
                return sb.toString();
        }
        return null;
    }

    /**
     * Returns the custom data as a string only when it equals the fixed marker
     * "Chat_Mentor_Greeting", otherwise an empty string; the elem must be a V2TIMCustomElem, as
     * the cast is unchecked.
     */
    public static String formatMentorGreetingMsg(@NonNull V2TIMElem currentMsg) {
        V2TIMCustomElem customElem = (V2TIMCustomElem) currentMsg;
        if (new String(customElem.getData()).equals("Chat_Mentor_Greeting")) {
            String json = new String(customElem.getData());
            if (EmptyUtils.isEmpty(json)) {
                return new String(customElem.getData());
            }
            return json;
        }
        return "";
    }

    /**
     * Reads the message's custom elem; generateMsgByType calls this only for custom messages.
     */
    private static TIMChatRoom formatChatRoomMsg(@NonNull V2TIMMessage message) {
        return formatChatRoomMsg(message.getCustomElem());
    }

    /**
     * Parses the custom data as a TIMChatRoom and returns it only when its desc is exactly
     * "Chat_Room"; other elem types, empty data, other descs and parse errors give null.
     */
    public static TIMChatRoom formatChatRoomMsg(@NonNull V2TIMElem elem) {
        if (elem instanceof V2TIMCustomElem) {
            final String json = new String(((V2TIMCustomElem) elem).getData());
            if (json.equals("")) {
                return null;
            }
            try {
                // Gson throws for JSON that does not fit the bean, such as a bare string; that is
                // caught and gives null.
                TIMChatRoom chatRoom = new Gson().fromJson(json, TIMChatRoom.class);
                if (chatRoom.getDesc() != null && chatRoom.getDesc().equals("Chat_Room")) {
                    return chatRoom;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static TIMDynamicComment formatDynamicCommentMsg(@NonNull V2TIMMessage message) {
        return formatDynamicCommentMsg(message.getCustomElem());
    }

    /**
     * Matches only when the elem's description equals "Dynamic_Comment"; the payload is then parsed.
     * Parse errors give null.
     */
    public static TIMDynamicComment formatDynamicCommentMsg(@NonNull V2TIMElem elem) {
        // The elem must be a V2TIMCustomElem, because the cast is unchecked.
        if ("Dynamic_Comment".equals(((V2TIMCustomElem) elem).getDescription())) {
            try {
                String dynamicCommentJson = new String(((V2TIMCustomElem) elem).getData());
                return new Gson().fromJson(dynamicCommentJson, TIMDynamicComment.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    /**
     * True only for a custom message whose JSON object has a "cmd" equal to
     * MENTOR_WELCOME_MESSAGE; empty data, non-object JSON and a non-numeric cmd all give false.
     */
    public static boolean isMentorGreetingMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd").getAsInt() == MentorOrderConstants.MENTOR_WELCOME_MESSAGE;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Same test as formatChatRoomMsg but as a boolean; a payload with no desc makes equals throw
     * inside the try, which gives false.
     */
    public static boolean isChatRoomMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] b = currentMsg.getCustomElem().getData();
            final String json = new String(b);
            if (json.equals("")) {
                return false;
            }
            try {
                TIMChatRoom chatRoom = new Gson().fromJson(json, TIMChatRoom.class);
                return chatRoom.getDesc().equals("Chat_Room");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Looks only at the elem description, so it agrees with formatDynamicCommentMsg on which
     * messages match without parsing the data.
     */
    public static boolean isDynamicCommentMsg(@NonNull V2TIMMessage currentMsg) {
        return (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)
                && "Dynamic_Comment".equals(currentMsg.getCustomElem().getDescription());
    }

    /**
     * Recognises the payload by the presence of a "channelId" key, whatever its value, rather than
     * by cmd.
     */
    public static boolean isAgoraMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("")
                            && new JsonParser().parse(json).getAsJsonObject().get(("channelId")) != null;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The predicates from here on share one shape: custom element, non-empty data, a JSON object
     * with a "cmd" key whose integer value matches, and false on any parse or conversion failure.
     * This one matches MENTOR_CREATE_ORDER, the cmd generateMsgByType turns into an OrderMessage.
     */
    public static boolean isMentorOrderMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.MENTOR_CREATE_ORDER;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Matches USER_PAYMENT_ORDER, the cmd shown as an OrderPaymentStatusMessage.
     */
    public static boolean isOrderPaymentStatusMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.USER_PAYMENT_ORDER;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Matches either USER_FOLLOW or USER_SEARCH_EVAL; generateMsgByType has no dedicated branch
     * for either cmd.
     */
    public static boolean isFollowStatusMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && (new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.USER_FOLLOW || new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.USER_SEARCH_EVAL);
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Matches NO_RESPONSE_MESSAGE; empty data also ends at the final false.
     */
    public static boolean isNoResponseMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.NO_RESPONSE_MESSAGE;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Matches MENTOR_MODIFY_PRICE, the cmd shown as a ModifyPriceMessage.
     */
    public static boolean isModifyPriceMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.MENTOR_MODIFY_PRICE;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Matches both POUR_OUT_SWITCH_OPEN and POUR_OUT_SWITCH_OPEN_SUCCESS, although
     * generateMsgByType shows only the second.
     */
    public static boolean isWannaPourMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && (new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd").getAsInt() == MentorOrderConstants.POUR_OUT_SWITCH_OPEN || new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd").getAsInt() == MentorOrderConstants.POUR_OUT_SWITCH_OPEN_SUCCESS);
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Matches SEND_VIP_COUPON_MESSAGE, shown as a BuyVIPMessage.
     */
    public static boolean isVIPBuyMsg(@NonNull V2TIMMessage currentMsg) {
        if (currentMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && currentMsg.getCustomElem().getData() != null) {
            byte[] b = currentMsg.getCustomElem().getData();
            if (!EmptyUtils.isEmpty(b)) {
                String json = new String(b);
                try {
                    return !json.equals("") && new JsonParser().parse(json).getAsJsonObject()
                            .get("cmd") != null
                            && new JsonParser().parse(json).getAsJsonObject().get("cmd").getAsInt() == MentorOrderConstants.SEND_VIP_COUPON_MESSAGE;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reports a group tip to the listener and returns true when its type is one of the six handled
     * here; any other message or tip type returns false, and a null listener still yields true for
     * handled tips.
     */
    public static boolean formatGroupSystemMsg(V2TIMMessage v2TIMMessage, OnGroupSystemMsgListener onGroupSystemMsgListener) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            V2TIMGroupTipsElem groupTipsElem = v2TIMMessage.getGroupTipsElem();
            switch (groupTipsElem.getType()) {
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                    if (onGroupSystemMsgListener != null)
                        onGroupSystemMsgListener.onGroupEnter(groupTipsElem.getGroupID());
                    return true;
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                    if (onGroupSystemMsgListener != null)
                        onGroupSystemMsgListener.onGroupExit(groupTipsElem.getGroupID());
                    return true;
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE:
                case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                    if (onGroupSystemMsgListener != null)
                        onGroupSystemMsgListener.onGroupCustom(groupTipsElem.getGroupID(), v2TIMMessage.getTimestamp() * 1000, groupTipsElem.getMemberList().toString());
                    return true;
            }
        }
        return false;
    }
}
