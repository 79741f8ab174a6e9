/*
 * Holds just a roomId string, read through its getter.
 */
package com.quanevan.qingshuo.module.live.bean;

public class SurvivalLiveRoomBean {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
