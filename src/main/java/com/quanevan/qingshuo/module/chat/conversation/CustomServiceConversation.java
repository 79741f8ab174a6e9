/*
 * Builds its own PlatformCustomServiceConversation with no SDK input and reports itself as
 * customer service whatever IM account is set.
 */
package com.quanevan.qingshuo.module.chat.conversation;

/** Older list row over app.conversation.PlatformCustomServiceConversation. */
public class CustomServiceConversation extends AbsConversation {

    public CustomServiceConversation() {
        super(new app.conversation.PlatformCustomServiceConversation());
    }

    @Override
    public boolean isCustomService() {
        return true;
    }
}
