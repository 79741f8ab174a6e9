package com.quanevan.qingshuo.helper;

import com.tencent.imsdk.TIMConversation;

/**
 * IM session helpers.
 */
public class TIMSessionManager {

    /**
     * One conversation's sign: its type and peer, so two objects for the same chat give equal signs.
     */
    public static String getChatSign(TIMConversation conversation) {
        return conversation.getType() + "_" + conversation.getPeer();
    }
}
