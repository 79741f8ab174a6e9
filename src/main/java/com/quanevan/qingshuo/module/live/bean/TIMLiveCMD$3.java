package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$3 extends TIMLiveCMD {
    private int liveMemberCount;
    private int liveMemberUpCount;

    public int getLiveMemberCount() {
        return liveMemberCount;
    }

    public int getLiveMemberUpCount() {
        return liveMemberUpCount;
    }
}
