package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$31 extends TIMLiveCMD {
    private long toUserId;
    private String toNickname;
    private int isAdmin;

    public long getToUserId() {
        return toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getIsAdmin() {
        return isAdmin;
    }
}
