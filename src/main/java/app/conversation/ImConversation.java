/*
 * Row backed by a V2TIMConversation. Preview text, sort time and unread total are read from the
 * SDK conversation and its last message on each call rather than stored; the key comes from
 * ConversationCache, and read marking and deletion go through V2TIMManager. A null conversation
 * yields no message, zero unread and the stored timestamp.
 */
package app.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.message.ConversationCache;
import app.message.MessageUtils;

/** A row backed by an IM conversation: preview, time and unread count come from the SDK. */
public abstract class ImConversation extends BaseConversation<V2TIMConversation, V2TIMMessage> {

    public ImConversation(V2TIMConversation conversation) {
        super(conversation);
    }

    @Override
    public String getKey() {
        return ConversationCache.conversationKey(conversation);
    }

    @Override
    public V2TIMMessage findLastMessage() {
        return conversation == null ? null : conversation.getLastMessage();
    }

    @Override
    public CharSequence getPreviewText() {
        V2TIMMessage message = findLastMessage();
        return message == null ? null : MessageUtils.summary(message, false, false);
    }

    @Override
    public long getSortTime() {
        V2TIMMessage message = findLastMessage();
        // The SDK timestamp is in seconds, so it is multiplied by 1000 to match the stored
        // milliseconds; for example, 1700 s becomes 1700000 ms.
        return message == null ? getTimestamp() : message.getTimestamp() * 1000;
    }

    @Override
    public int getUnreadTotal() {
        return conversation == null ? 0 : conversation.getUnreadCount();
    }

    @Override
    public void markAsRead(String userId, String groupId) {
        // Each id is marked only when it is non-empty, so one call can clear a C2C chat, a group,
        // or both; the null callbacks mean failures go unreported.
        if (userId != null && !userId.isEmpty()) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
        }
        if (groupId != null && !groupId.isEmpty()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, null);
        }
    }

    /** 删除: deletes the IM conversation, so the row stays gone at the next reload. */
    @Override
    public void clearLocal(boolean clear) {
        if (conversation != null) {
            V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), null);
        }
    }
}
