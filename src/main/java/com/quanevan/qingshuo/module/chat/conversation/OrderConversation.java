package com.quanevan.qingshuo.module.chat.conversation;

/** Older list row over app.conversation.OrderConversation. */
public class OrderConversation extends AbsConversation {

    public OrderConversation() {
        super(new app.conversation.OrderConversation());
    }
}
