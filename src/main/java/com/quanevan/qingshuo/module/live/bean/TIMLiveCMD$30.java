package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$30 extends TIMLiveCMD {
    private long toUserId;
    private int micStatus;

    public long getToUserId() {
        return toUserId;
    }

    public int getMicStatus() {
        return micStatus;
    }
}
