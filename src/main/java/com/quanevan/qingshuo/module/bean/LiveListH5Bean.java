package com.quanevan.qingshuo.module.bean;

/**
 * The "goToLive" payload of the live list pages: code 0 allows entering room liveId; myRoom 1
 * marks the user's own room.
 */
public class LiveListH5Bean {

    private int code;
    private String msg;
    private int liveId;
    private int myRoom;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getMyRoom() {
        return myRoom;
    }
}
