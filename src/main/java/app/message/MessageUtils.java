/*
 * Static helpers for the IM code: turning a user id into a string, checking that an id is all
 * digits, splitting text at its last hyphen into a value and an integer, matching messages to
 * conversations, and building a one-line summary of a message. parseLongPair builds on
 * parseStringPair, and checkId is the negation of isInvalidId.
 */
package app.message;

import androidx.core.util.Pair;

import app.util.AppContextHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;

/** IM helpers: account ids, "id-type" signatures, message summaries and sound file paths. */
public class MessageUtils {

    public static String encodeId(Object userId) {
        return userId == null ? "" : String.valueOf(userId);
    }

    public static boolean checkId(String id) {
        return !isInvalidId(id);
    }

    /**
     * Only non-empty strings of digits pass; Character.isDigit also accepts non-ASCII digits, and
     * a leading minus sign makes an id invalid.
     */
    public static boolean isInvalidId(String id) {
        if (id == null || id.isEmpty()) {
            return true;
        }
        for (int i = 0; i < id.length(); i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static Pair<String, Integer> parseStringPair(String text) {
        if (text == null) {
            return null;
        }
        // Splits at the last hyphen so earlier hyphens stay in the first part: "a-b-3" gives
        // ("a-b", 3). No hyphen, a hyphen at the start or end, or a suffix that Integer.parseInt
        // rejects all give null.
        int index = text.lastIndexOf('-');
        if (index <= 0 || index == text.length() - 1) {
            return null;
        }
        try {
            return new Pair<>(text.substring(0, index), Integer.parseInt(text.substring(index + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Pair<Long, Integer> parseLongPair(String text) {
        Pair<String, Integer> pair = parseStringPair(text);
        if (pair == null) {
            return null;
        }
        // The first part must also parse as a long, so "12-4" gives (12L, 4) while "ab-4" gives
        // null.
        try {
            return new Pair<>(Long.parseLong(pair.first), pair.second);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String typeName(int type) {
        return type == V2TIMConversation.V2TIM_GROUP ? "Group" : "C2C";
    }

    public static boolean isInConversation(V2TIMMessage message, V2TIMConversation conversation) {
        if (message == null || conversation == null) {
            return false;
        }
        // A group conversation compares group ids; any other conversation matches only messages
        // without a group id whose user id equals its user id.
        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
            return conversation.getGroupID() != null && conversation.getGroupID().equals(message.getGroupID());
        }
        return message.getGroupID() == null && conversation.getUserID() != null
                && conversation.getUserID().equals(message.getUserID());
    }

    public static String summary(V2TIMMessage message, boolean notification, boolean self) {
        if (message == null) {
            return "";
        }
        // Text gives its content, custom gives its description or a generic placeholder, other
        // known kinds give a fixed bracketed label, and unknown kinds give the placeholder only
        // when notification is set.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem() == null ? "" : message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return "[表情]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return message.getCustomElem() != null && message.getCustomElem().getDescription() != null
                        ? message.getCustomElem().getDescription() : "[消息]";
            default:
                return notification ? "[消息]" : "";
        }
    }

    /**
     * The file is named after the uuid with an .amr suffix under the app cache directory, so the
     * same uuid always maps to the same path.
     */
    public static String soundFilePath(String uuid) {
        return new File(AppContextHolder.getAppContext().getCacheDir(), uuid + ".amr").getPath();
    }

    public static String showTIMErrorMessage(int code, String message) {
        return com.quanevan.qingshuo.utils.MessageUtils.showTIMErrorMessage(code, message);
    }
}
