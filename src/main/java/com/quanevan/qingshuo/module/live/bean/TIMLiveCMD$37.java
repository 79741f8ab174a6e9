package com.quanevan.qingshuo.module.live.bean;

public class TIMLiveCMD$37 extends TIMLiveCMD {
    private String mixStreamAccUrl;

    public String getMixStreamAccUrl() {
        return mixStreamAccUrl;
    }
}
