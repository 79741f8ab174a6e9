/*
 * Wraps an IM SDK conversation in app.conversation.GroupConversation, a same-named class from
 * another package, and answers true to isDeletable.
 */
package com.quanevan.qingshuo.module.chat.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** Older list row over app.conversation.GroupConversation. */
public class GroupConversation extends AbsConversation {

    public GroupConversation(V2TIMConversation conversation) {
        super(new app.conversation.GroupConversation(conversation));
    }

    @Override
    public boolean isDeletable() {
        return true;
    }
}
