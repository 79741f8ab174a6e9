package com.quanevan.qingshuo.module.chat.bean;

/** A recalled message as shown in the list: who sent it, whether it was text, and when. */
public class RevokeMessageBean {

    private final String senderId;
    private final boolean textMessage;
    private final String messageContent;
    private final long timestamp;

    public RevokeMessageBean(String senderId, boolean textMessage, String messageContent, long timestamp) {
        this.senderId = senderId;
        this.textMessage = textMessage;
        this.messageContent = messageContent;
        this.timestamp = timestamp;
    }

    public String getSenderId() {
        return senderId;
    }

    public boolean isTextMessage() {
        return textMessage;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
