/*
 * Wraps an IM SDK conversation in CustomerServiceConversation and answers true to isDeletable,
 * unlike the base row.
 */
package com.quanevan.qingshuo.module.chat.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** Older list row over app.conversation.CustomerServiceConversation. */
public class C2CConversation extends AbsConversation {

    public C2CConversation(V2TIMConversation conversation) {
        super(new app.conversation.CustomerServiceConversation(conversation));
    }

    @Override
    public boolean isDeletable() {
        return true;
    }
}
