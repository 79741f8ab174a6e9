/*
 * Plain data holder for a created chat room. It holds a room id and two participant ids, plus a
 * push URL and a play URL for each of the master and minor sides. Every field is a String that
 * stays null until its setter runs, and nothing checks or links the values.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class CreateChatRoomBean {
    private String roomId;
    private String userId;
    private String minorId;
    /**
     * The master and minor URL pairs mirror each other; ChatRoomPushBean carries only the minor
     * push and master play halves.
     */
    private String masterPushUrl;
    private String masterPlayUrl;
    private String minorPushUrl;
    private String minorPlayUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMinorId() {
        return minorId;
    }

    public void setMinorId(String minorId) {
        this.minorId = minorId;
    }

    public String getMasterPushUrl() {
        return masterPushUrl;
    }

    public void setMasterPushUrl(String masterPushUrl) {
        this.masterPushUrl = masterPushUrl;
    }

    public String getMasterPlayUrl() {
        return masterPlayUrl;
    }

    public void setMasterPlayUrl(String masterPlayUrl) {
        this.masterPlayUrl = masterPlayUrl;
    }

    public String getMinorPushUrl() {
        return minorPushUrl;
    }

    public void setMinorPushUrl(String minorPushUrl) {
        this.minorPushUrl = minorPushUrl;
    }

    public String getMinorPlayUrl() {
        return minorPlayUrl;
    }

    public void setMinorPlayUrl(String minorPlayUrl) {
        this.minorPlayUrl = minorPlayUrl;
    }
}
