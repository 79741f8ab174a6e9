// Stand-in for Tencent IM's V2TIMConversation: a snapshot of one chat of the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String userID;
    private final String groupID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;
    private final String draftText;

    V2TIMConversation(String conversationID, int type, String userID, String groupID,
                      V2TIMMessage lastMessage, int unreadCount, String draftText) {
        this.conversationID = conversationID;
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.draftText = draftText;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /**
     * This gives the bare user or group id, and getFaceUrl always gives an empty string. The SDK
     * fills these from the user's profile or the group's own name and picture.
     */
    public String getShowName() {
        return type == V2TIM_C2C ? userID : groupID;
    }

    public String getFaceUrl() {
        return "";
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getDraftText() {
        return draftText;
    }
}
