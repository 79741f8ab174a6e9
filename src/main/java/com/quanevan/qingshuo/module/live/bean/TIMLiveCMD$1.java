package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$1 extends TIMLiveCMD {
    private Long userId;
    private String nickName;
    private int liveMemberCount;
    private int liveMemberUpCount;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLiveMemberCount() {
        return liveMemberCount;
    }

    public int getLiveMemberUpCount() {
        return liveMemberUpCount;
    }
}
