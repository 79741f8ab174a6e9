/*
 * A mutable holder for one live-room user: ids, avatar, nickname and a connect id, each with a
 * getter and a setter, plus a readable toString.
 */
package com.quanevan.qingshuo.module.bean;

/**
 * The user a live room command is about (sent as the command's JSON param).
 */
public class LiveCMDUser {

    private long userId;
    private String imIdentify;
    private String avatar;
    private String nickName;
    /**
     * connectId is an int and reads 0 until it is set.
     */
    private int connectId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImIdentify() {
        return imIdentify;
    }

    public void setImIdentify(String imIdentify) {
        this.imIdentify = imIdentify;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getConnectId() {
        return connectId;
    }

    public void setConnectId(int connectId) {
        this.connectId = connectId;
    }

    @Override
    public String toString() {
        // Strings are concatenated directly, so a null nickName prints as nickName='null', and
        // userId 5 with connectId 0 gives userId=5 and connectId=0.
        return "LiveCMDUser{userId=" + userId + ", imIdentify='" + imIdentify + "', avatar='" + avatar
                + "', nickName='" + nickName + "', connectId=" + connectId + '}';
    }
}
