package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$36 extends TIMLiveCMD {
    private Long userId;
    private String nickName;
    private int role;
    private int isManager;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public int getIsManager() {
        return isManager;
    }
}
