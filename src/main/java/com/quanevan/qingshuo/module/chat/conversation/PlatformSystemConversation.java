/*
 * Creates its own SystemConversation with no arguments and keeps the base row's non-deletable
 * default.
 */
package com.quanevan.qingshuo.module.chat.conversation;

/** Older list row over app.conversation.SystemConversation. */
public class PlatformSystemConversation extends AbsConversation {

    public PlatformSystemConversation() {
        super(new app.conversation.SystemConversation());
    }
}
