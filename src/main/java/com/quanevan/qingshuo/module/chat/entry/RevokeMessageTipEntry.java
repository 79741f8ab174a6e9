/*
 * Holds the user ID string for one revoked-message tip row.
 */
package com.quanevan.qingshuo.module.chat.entry;

/**
 * 撤回消息的 item
 */
public class RevokeMessageTipEntry {

    public final String userId;

    public RevokeMessageTipEntry(String userId) {
        this.userId = userId;
    }

}
