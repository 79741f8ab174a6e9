package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$13 extends TIMLiveCMD {
    private Long userId;

    public Long getUserId() {
        return userId;
    }
}
