package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$32 extends TIMLiveCMD {
    private long toUserId;
    private String toNickname;
    private int chatStatus;

    public long getToUserId() {
        return toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getChatStatus() {
        return chatStatus;
    }
}
