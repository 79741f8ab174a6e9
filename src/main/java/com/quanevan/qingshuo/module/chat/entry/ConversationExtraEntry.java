/*
 * Immutable holder for a conversation title plus a related user's ID and type. The title-only
 * constructor leaves userId at -1 and userType at 3 as defaults.
 */
package com.quanevan.qingshuo.module.chat.entry;

public class ConversationExtraEntry {

    private String title;
    private long userId = -1L;
    private int userType = 3;

    public ConversationExtraEntry(String title) {
        this.title = title;
    }

    public ConversationExtraEntry(String title, long userId, int userType) {
        this.title = title;
        this.userId = userId;
        this.userType = userType;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

}
