/*
 * Delegates each IM-facing read to the wrapped BaseConversation: type through the conversation id,
 * last message, preview, sort time, unread total, title, fallback icon and ordering. Avatar,
 * accounts, user type, and the order and system message text and counts are plain fields that list
 * code sets itself. Subclasses choose which BaseConversation to wrap and may override isDeletable
 * or isCustomService.
 */
package com.quanevan.qingshuo.module.chat.conversation;

import app.conversation.BaseConversation;
import app.message.MessageUtils;

/**
 * One row of the older conversation list (ChatMessagePresenterImpl, ConversationStrategy). It
 * hands the IM side (type, last message, unread count, order) to a current app.conversation row.
 */
public abstract class AbsConversation implements Comparable<AbsConversation> {
    /**
     * Set once in the constructor and never replaced, so every delegating method reads the same
     * conversation. A null here makes each delegating call throw NullPointerException.
     */
    protected final BaseConversation<?, ?> conversation;
    private String avatar;
    private int avatarResId;
    private String imAccount;
    private String userAccount;
    private int userType;
    private String orderMsgContent;
    private long orderMsgCount;
    private String systemMsgContent;
    private long systemMsgCount;

    public AbsConversation(BaseConversation<?, ?> conversation) {
        this.conversation = conversation;
    }

    /** "C2C", "Group", "Order", "PlatformSystem" or "PlatformCustomService". */
    public String getType() {
        return conversation.getConversationId();
    }

    /**
     * Base rows answer false. The C2C and group rows override this to return true.
     */
    public boolean isDeletable() {
        return false;
    }

    /**
     * Passes the flag straight to clearLocal. This method does not itself consult isDeletable.
     */
    public void deleteConversation(boolean clear) {
        conversation.clearLocal(clear);
    }

    /**
     * True only when an IM account is set and MessageUtils.isInvalidId accepts it. A null account
     * answers false without making the call. CustomServiceConversation overrides this to return
     * true unconditionally.
     */
    public boolean isCustomService() {
        return imAccount != null && MessageUtils.isInvalidId(imAccount);
    }

    public Object getRealConversation() {
        return conversation.getConversation();
    }

    public Object getLastMsg() {
        return conversation.findLastMessage();
    }

    public CharSequence getLastMsgSummary() {
        return conversation.getPreviewText();
    }

    public long getLastMsgDate() {
        return conversation.getSortTime();
    }

    public long getUnreadMessageNum() {
        return conversation.getUnreadTotal();
    }

    @Override
    public int compareTo(AbsConversation other) {
        // Ordering is that of the wrapped conversations, so sorting rows sorts by the underlying
        // conversations. other must not be null.
        return conversation.compareTo(other.conversation);
    }

    public String getTitle() {
        return conversation.getTitle();
    }

    public void setTitle(String title) {
        conversation.setTitle(title);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    /**
     * The placeholder comes from the wrapped conversation and is separate from avatarResId, which
     * list code sets.
     */
    public int getAvatarPlaceHolderResId() {
        return conversation.getFallbackIconResId();
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getOrderMsgContent() {
        return orderMsgContent;
    }

    public void setOrderMsgContent(String orderMsgContent) {
        this.orderMsgContent = orderMsgContent;
    }

    public long getOrderMsgCount() {
        return orderMsgCount;
    }

    public void setOrderMsgCount(long orderMsgCount) {
        this.orderMsgCount = orderMsgCount;
    }

    public String getSystemMsgContent() {
        return systemMsgContent;
    }

    public void setSystemMsgContent(String systemMsgContent) {
        this.systemMsgContent = systemMsgContent;
    }

    public long getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setSystemMsgCount(long systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }
}
