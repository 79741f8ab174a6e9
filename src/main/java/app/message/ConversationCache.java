/*
 * Keeps, in one shared instance, the conversation currently open, and builds string keys that
 * identify a conversation by its type and peer id. setCurrent and clear change the held
 * conversation, and getCurrentKey turns it into a key through conversationKey.
 */
package app.message;

import com.tencent.imsdk.v2.V2TIMConversation;

/** Remembers the conversation the chat screen shows, by a "type_id" key. */
public class ConversationCache {

    private static final ConversationCache INSTANCE = new ConversationCache();
    private V2TIMConversation current;

    public static ConversationCache getInstance() {
        return INSTANCE;
    }

    public static String key(int type, String id) {
        return type + "_" + id;
    }

    public static String conversationKey(V2TIMConversation conversation) {
        if (conversation == null) {
            return "";
        }
        // Group conversations are keyed by group id and all others by user id. A null conversation
        // gives "", but getCurrentKey gives null when none is set.
        return key(conversation.getType(),
                conversation.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID());
    }

    public void setCurrent(V2TIMConversation conversation) {
        current = conversation;
    }

    public String getCurrentKey() {
        return current == null ? null : conversationKey(current);
    }

    public void clear() {
        current = null;
    }
}
