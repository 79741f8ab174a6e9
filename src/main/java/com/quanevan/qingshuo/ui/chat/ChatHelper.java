/*
 * Maps user ids to IM identifiers and routes each kind of chat to its screen. Every id-taking
 * helper goes through toIdentifier, and the string-identifier entry points all end in
 * startChat(Context, String, String), which picks the customer-service or one-to-one screen.
 * chatWithUser picks the direction of a mentor chat from the logged-in user's mentor flag in
 * App.user. The remaining helpers build text messages, match a message to a conversation and parse
 * two-number signatures.
 */
package com.quanevan.qingshuo.ui.chat;

import android.content.Context;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.activity.GroupChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import app.message.MessageUtils;
import app.util.FormatUtils;

/**
 * IM identifiers and chat screens. A user's IM identifier is the user id as text; an identifier
 * that is not a number belongs to a service account, whose chat is the customer-service screen.
 */
public final class ChatHelper {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private ChatHelper() {
    }

    /**
     * This is the single place where an id becomes an IM identifier, and the aliases below all
     * return the same string. Changing the encoding here changes every chat, conversation and
     * account lookup at once.
     */
    public static String toIdentifier(Object userId) {
        return MessageUtils.encodeId(userId);
    }

    public static String toChatAccount(Object userId) {
        return toIdentifier(userId);
    }

    public static String toConversationId(Object userId) {
        return toIdentifier(userId);
    }

    public static String getIdentify(Object userId) {
        return toIdentifier(userId);
    }

    public static String getImIdentify(Object userId) {
        return toIdentifier(userId);
    }

    /**
     * Delegates to MessageUtils.isInvalidId; startChat relies on this result to choose the
     * customer-service screen.
     */
    public static boolean isSystemAccount(String identify) {
        return MessageUtils.isInvalidId(identify);
    }

    /**
     * Customer-service identifiers open with the title and 1 as the last argument. Every other
     * identifier opens a one-to-one chat with false, and in that case the title is not passed on.
     */
    public static void startChat(Context context, String identify, String title) {
        if (isSystemAccount(identify)) {
            FaceCustomChatActivity.startChat(context, identify, title, 1);
        } else {
            C2CChatActivity.startC2CChat(context, identify, false);
        }
    }

    public static void startChat(Context context, long userId, String title) {
        startChat(context, toIdentifier(userId), title);
    }

    public static void startC2CChat(Context context, String identify, String title) {
        startChat(context, identify, title);
    }

    public static void chatWithAccount(Context context, String account, String title) {
        startChat(context, account, title);
    }

    public static void openConversation(Context context, String conversationId, String title) {
        startChat(context, conversationId, title);
    }

    public static void startGroupChat(Context context, String groupId, String title) {
        GroupChatActivity.startGroupChat(context, groupId);
    }

    public static void startUserFaceMentorChat(Context context, long mentorUserId, String name) {
        FaceMentorChatActivity.startChat(context, toIdentifier(mentorUserId));
    }

    public static void startMentorFaceUserChat(Context context, long userId, String name) {
        C2CChatActivity.startC2CChat(context, toIdentifier(userId), false);
    }

    public static void chatWithMentor(Context context, long mentorUserId, String name) {
        startUserFaceMentorChat(context, mentorUserId, name);
    }

    /**
     * A mentor talks to the other side as to a user; anyone else talks to them as to a mentor.
     */
    public static void chatWithUser(Context context, long userId, String name) {
        // With no logged-in user this falls through to the user-to-mentor branch.
        if (App.user != null && App.user.isMentor()) {
            startMentorFaceUserChat(context, userId, name);
        } else {
            startUserFaceMentorChat(context, userId, name);
        }
    }

    public static void openChat(Context context, long userId, String name) {
        chatWithUser(context, userId, name);
    }

    public static TIMMessage createTextMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /**
     * True only when both conversations exist, have the same type and share the same non-null
     * peer. A message with no conversation, or a null conversation argument, gives false.
     */
    public static boolean isFromConversation(TIMMessage message, TIMConversation conversation) {
        TIMConversation from = message.getConversation();
        return from != null && conversation != null && from.getType() == conversation.getType()
                && from.getPeer() != null && from.getPeer().equals(conversation.getPeer());
    }

    /**
     * Reads the "userId-type" self signature of an IM user.
     */
    public static Pair<Long, Integer> parseSignature(String signature) {
        return MessageUtils.parseLongPair(signature);
    }

    /**
     * Reads a "first-second" signature of two millisecond values; null when it is not one.
     */
    public static Pair<Long, Long> parseOrderTime(String signature) {
        // lastIndexOf splits at the final dash, and index <= 0 rejects a missing dash as well as a
        // leading one. "1500-3000" gives (1500, 3000), while "-3000" and "abc" give null.
        int index = signature == null ? -1 : signature.lastIndexOf('-');
        if (index <= 0) {
            return null;
        }
        // If either half fails to parse, as in "1500-x" or the empty tail of "1500-", the result
        // is null instead of an exception.
        try {
            return new Pair<>(Long.parseLong(signature.substring(0, index)), Long.parseLong(signature.substring(index + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatTime(long millis) {
        return FormatUtils.formatDuration(millis);
    }
}
