package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$2 extends TIMLiveCMD {
    private Long userId;
    private int liveMemberCount;
    private int liveMemberUpCount;

    public Long getUserId() {
        return userId;
    }

    public int getLiveMemberCount() {
        return liveMemberCount;
    }

    public int getLiveMemberUpCount() {
        return liveMemberUpCount;
    }
}
