package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$21 extends TIMLiveCMD {
    private Long userId;

    public TIMLiveCMD$21() {
        super(21);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
