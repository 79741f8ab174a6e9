/*
 * Getter-only holder of sender and receiver names and an amount of money as a double. Nothing here
 * sets or checks them.
 */
package com.quanevan.qingshuo.module.chat.bean;

/**
 * 微课聊天室打赏消息
 */
public class TIMWeikeChatRoomReward {

    private String senderName;
    private String receiverName;
    private double money;

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public double getMoney() {
        return money;
    }
}
